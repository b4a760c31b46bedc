package MyGame;

/**
 * Drives the menu for GameThread while it shows.
 */
public final class GameController {
   public static int counter;
   public Menu menu;
   private GameScreen game;

   public GameController(GameScreen game) {
      this.game = game;
      // Built once per controller; GameScreen draws and feeds it through the player's controller.
      this.menu = new Menu(game);
   }

   /**
    * One frame of the menu: the selector slides on and the screen is painted again.
    */
   public final void showMenu() {
      this.menu.updateSelector();
      this.game.repaint();
   }
}
