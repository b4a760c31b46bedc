package MyGame;

import javax.microedition.lcdui.game.Sprite;

/**
 * The bullet fired at the player: its sprite, the x it flies at from the left (startX) or from the
 * right (endX), its height, its direction, and whether it is in flight.
 */
public final class Bullet {
   public GameScreen game;
   public Sprite sprite;
   public int startX;
   public int y;
   public int endX;
   public int direction;
   /**
    * Only while this is true does the bullet harm the player, even if its sprite is still visible.
    */
   public boolean active;

   public Bullet(GameScreen game) {
      this.game = game;
   }
}
