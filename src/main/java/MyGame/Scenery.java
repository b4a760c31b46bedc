package MyGame;

import javax.microedition.lcdui.Image;

/**
 * The column the player falls down: the background strips with one Lane and one CoinRow each, the
 * power-up, the enemy, the scroll timer and the lane the player stands on.
 */
public final class Scenery {
   /**
    * Strips a quarter of the screen high, recycled to the bottom edge, close up seamlessly only
    * with five.
    */
   public int layerCount = 5;
   public Image[] layerImages;
   public int[] layerY;
   public Lane[] lanes;
   public CoinRow[] coinRows;
   public Tub tub;
   public Enemy enemy;
   public int ticks;
   public int scrollLimit;
   public int scrollCounter;
   /**
    * Used as an index into lanes, so it must stay within 0 to layerCount - 1.
    */
   public int hitLane;
   public GameScreen game;

   public Scenery(GameScreen game) {
      this.game = game;
      this.layerImages = new Image[this.layerCount];
      this.layerY = new int[this.layerCount];
      this.lanes = new Lane[this.layerCount];
      this.coinRows = new CoinRow[this.layerCount];

      // Lanes and coin rows are created here without sprites; CoinRow.initSprites must run before
      // its reset.
      for(int i = 0; i < this.layerCount; ++i) {
         this.lanes[i] = new Lane(game);
         this.coinRows[i] = new CoinRow(game);
      }

      this.tub = new Tub(game);
      this.enemy = new Enemy(game);
   }
}
