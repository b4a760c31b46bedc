/*
 * Holds grid dimensions as statics: six rows, and four columns set at class load.
 */
package MyGame;

public final class GameConfig {
   private static int gridRows = 6;
   public static int gridColumns;

   static {
      gridColumns = 4;
   }
}
