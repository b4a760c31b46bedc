package MyGame;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Holds the state for one animated tile; the constructor ignores its argument and sets no fields.
 */
public final class Animation {
   public static int baseX;
   public static int baseY;
   public Image image;
   public Sprite sprite;
   public int scale = 1;
   public int tileSize = 8;
   public int column;
   public int row;
   /**
    * Runs frames 0 to 7 and then back to 0, which gives a ping-pong effect over 15 steps.
    */
   public int[] frameSequence = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 6, 5, 4, 3, 2, 1, 0};
   public int x;
   public int y;

   public Animation(GameScreen game) {
   }
}
