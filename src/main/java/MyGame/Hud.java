package MyGame;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The coin counter of the play screen: the run's coins and the best, the button behind them and
 * the spinning coin icon; the constructor ignores its argument and sets no fields.
 */
public final class Hud {
   /**
    * Static, so both outlive the canvas; midMain loads highScore from storage and Display zeroes
    * coinCount.
    */
   public static int coinCount;
   public static int highScore;
   public Image buttonImage;
   public Sprite coinSprite;
   public int rows = 1;
   /**
    * One row of eight columns gives frames 0 to 7, the range frameOrder uses.
    */
   public int columns = 8;
   public int animTicks;
   public int animPeriod;
   /**
    * Runs frames 0 to 7 and then back to 0, which gives a ping-pong effect over 15 steps.
    */
   public int[] frameOrder = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 6, 5, 4, 3, 2, 1, 0};
   public int offsetX;
   public int y;

   public Hud(GameScreen game) {
   }
}
