package MyGame;

import javax.microedition.lcdui.game.Sprite;

/**
 * A group of five sprites cut from the grid image; only the first activeCount of them are moved.
 */
public final class Swarm {
   private int spriteCount = 5;
   public Sprite[] sprites;
   private int[] frameSequence;
   public int x;
   public int y;
   public int top;
   public int timer;
   public int speed;
   public int activeCount;
   public GameScreen game;

   public Swarm(GameScreen game) {
      this.sprites = new Sprite[this.spriteCount];
      this.frameSequence = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
      this.game = game;
   }

   public final void createSprites() {
      for(int i = 0; i < this.spriteCount; ++i) {
         // The frame size is the image size divided by the grid's columns and rows, so the image
         // must divide evenly into that grid.
         this.sprites[i] = new Sprite(this.game.grid.gridImage, this.game.grid.gridImage.getWidth() / this.game.grid.gridColumns, this.game.grid.gridImage.getHeight() / this.game.grid.gridRows);
         this.sprites[i].setFrameSequence(this.frameSequence);
      }

   }

   public final void reset(int baseY, int top) {
      this.top = top;
      this.timer = 0;
      // At a frameDelay of 100 ms this gives a speed of 1; a frameDelay of 0 throws
      // ArithmeticException.
      this.speed = 100 / Utils.frameDelay;
      // The result falls in 1 to 5, since randomInt never reaches its upper bound, so activeCount
      // never exceeds spriteCount.
      this.activeCount = Utils.randomInt(1, 6);

      for(int i = 0; i < this.spriteCount; ++i) {
         this.sprites[i].setFrameSequence(this.frameSequence);
         // The random range shrinks with i; with i = 0 the bound is the full screen width.
         this.x = Utils.randomInt(0, Utils.screenWidth - this.sprites[i].getWidth() * i);
         this.y = baseY + this.sprites[i].getHeight();
         this.sprites[i].setVisible(true);
      }

   }

   /**
    * Steps x by 15 and y by 1 toward the target while the player is active, and otherwise moves
    * right and down.
    */
   public final void move(int targetX, int targetY) {
      for(int i = 0; i < this.activeCount; ++i) {
         if (this.sprites[i].getX() > targetX && this.game.grid.player.active && this.x != this.game.grid.player.x) {
            this.x -= 15;
         } else {
            this.x += 15;
         }

         if (this.sprites[i].getY() > targetY && this.game.grid.player.active && this.y != this.game.grid.player.y) {
            --this.y;
         } else {
            ++this.y;
         }
      }

   }
}
