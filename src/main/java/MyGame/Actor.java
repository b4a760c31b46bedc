package MyGame;

import javax.microedition.lcdui.game.Sprite;

/**
 * A plain holder for an animated sprite with overlay and shadow layers, plus its position and
 * size.
 */
public final class Actor {
   public static int count;
   /**
    * This four-frame cycle is the default sequence for the actor's sprite.
    */
   public int[] frameSequence = new int[]{0, 1, 2, 3};
   public GameScreen game;
   public Sprite sprite;
   public Sprite overlaySprite;
   public Sprite shadowSprite;
   public int frame;
   public int x;
   public int y;
   public int width;
   public int height;

   public Actor(GameScreen game) {
      this.game = game;
   }
}
