package MyGame;

import javax.microedition.lcdui.game.Sprite;

/**
 * One layer's row of five coins cut from the play screen's coin sheet; only the first count of them
 * are drawn, collected and pulled by the magnet.
 */
public final class CoinRow {
   /**
    * Fixed at five; count is drawn from 1 to 5, so it never exceeds this.
    */
   private int spriteCount = 5;
   public Sprite[] coins;
   private int[] frameSequence;
   public int x;
   public int y;
   public int layer;
   public int animTicks;
   public int animPeriod;
   public int count;
   public GameScreen game;

   public CoinRow(GameScreen game) {
      this.coins = new Sprite[this.spriteCount];
      this.frameSequence = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
      this.game = game;
   }

   /**
    * Must run before reset or attract, which read the sprites it creates.
    */
   public final void initSprites() {
      for(int i = 0; i < this.spriteCount; ++i) {
         // The frame size is the image size divided by the coin sheet's columns and rows, so the
         // image must divide evenly into that grid.
         this.coins[i] = new Sprite(this.game.screen.coinsImage, this.game.screen.coinsImage.getWidth() / this.game.screen.coinsCols, this.game.screen.coinsImage.getHeight() / this.game.screen.coinsRows);
         this.coins[i].setFrameSequence(this.frameSequence);
      }

   }

   /**
    * Each loop pass overwrites x and y, so only the last pass, i = 4, decides x; y is always baseY
    * plus one coin height.
    */
   public final void reset(int baseY, int layer) {
      this.layer = layer;
      this.animTicks = 0;
      // At a frameDelay of 100 ms this gives an animation period of 1 tick; a frameDelay of 0
      // throws ArithmeticException.
      this.animPeriod = 100 / Utils.frameDelay;
      // The result falls in 1 to 5, since randomInt never reaches its upper bound, so count
      // never exceeds spriteCount.
      this.count = Utils.randomInt(1, 6);

      for(int i = 0; i < this.spriteCount; ++i) {
         this.coins[i].setFrameSequence(this.frameSequence);
         // The random range shrinks with i; with i = 0 the bound is the full screen width.
         this.x = Utils.randomInt(0, Utils.screenWidth - this.coins[i].getWidth() * i);
         this.y = baseY + this.coins[i].getHeight();
         this.coins[i].setVisible(true);
      }

   }

   /**
    * Steps x by 15 and y by 1 toward the target while the player stands on a lane, and otherwise
    * moves right and down.
    */
   public final void attract(int targetX, int targetY) {
      // Each of the first count coins moves x and y once more, so a row of 3 coins steps x by 45
      // in one call.
      for(int i = 0; i < this.count; ++i) {
         if (this.coins[i].getX() > targetX && this.game.screen.player.isStanding && this.x != this.game.screen.player.x) {
            this.x -= 15;
         } else {
            this.x += 15;
         }

         if (this.coins[i].getY() > targetY && this.game.screen.player.isStanding && this.y != this.game.screen.player.y) {
            --this.y;
         } else {
            ++this.y;
         }
      }

   }
}
