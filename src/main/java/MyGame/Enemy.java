package MyGame;

import javax.microedition.lcdui.game.Sprite;

/**
 * The enemy of the play screen: the police, aunt and mines sprites (one shows at a time, by
 * spriteIndex), its position, its animation timer and the shared walking direction.
 */
public final class Enemy {
   /**
    * Static, so every Enemy shares one walking direction.
    */
   public static int direction;
   /**
    * This four-frame cycle is the default sequence for the enemy's sprites.
    */
   public int[] frameOrder = new int[]{0, 1, 2, 3};
   public GameScreen game;
   public Sprite policeSprite;
   public Sprite auntSprite;
   public Sprite minesSprite;
   /**
    * 0 picks the police, 1 the aunt and 2 the mines; only the sprite at this index harms the
    * player.
    */
   public int spriteIndex;
   public int x;
   public int y;
   public int animTicks;
   public int animPeriod;

   public Enemy(GameScreen game) {
      this.game = game;
   }
}
