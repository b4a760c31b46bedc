package MyGame;

import javax.microedition.lcdui.game.Sprite;

/**
 * Plain state for a moving shot: position, speed per step, and whether it is in use.
 */
public final class Projectile {
   public GameScreen game;
   public Sprite sprite;
   public int x;
   public int y;
   public int speedX;
   public int speedY;
   public boolean active;

   public Projectile(GameScreen game) {
      this.game = game;
   }
}
