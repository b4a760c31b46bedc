package MyGame;

import javax.microedition.lcdui.game.Sprite;

/**
 * One brick lane: the left and right bricks, the front and back bricks half a brick above them,
 * the crack flag, where the two halves stand, how far a break has slid them apart, and whether it
 * is broken.
 */
public final class Lane {
   public GameScreen game;
   public Sprite leftSprite;
   public Sprite rightSprite;
   public Sprite frontSprite;
   public Sprite backSprite;
   public Sprite flagSprite;
   /**
    * x and y place the left half, rightX and rightY the right, so the halves can stand apart.
    */
   public int x;
   public int y;
   public int rightX;
   public int rightY;
   public int offset;
   public boolean isBroken;

   public Lane(GameScreen game) {
      this.game = game;
   }
}
