package MyGame;

/**
 * Runs the main loop on its own thread, once every frameDelay milliseconds, and never exits.
 */
public final class GameThread implements Runnable {
   private GameController controller;
   private GameScreen game;
   private Player2 loader;

   public GameThread(GameController controller, GameScreen game, Player2 loader) {
      this.controller = controller;
      this.game = game;
      this.loader = loader;
      // Sets the frame time to 100 ms before the thread starts, because CoinRow's animation period
      // divides by it.
      Utils.frameDelay = 100;
      (new Thread(this)).start();
   }

   public final void run() {
      while(true) {
         if (Utils.gameState == Utils.stateIdle) {
            this.controller.showMenu();
         } else if (Utils.gameState == Utils.statePlaying) {
            this.game.update();
         } else if (Utils.gameState == Utils.statePaused) {
            Player2 loader = this.loader;
            // Paused handling runs in two steps. At a quarter of the screen width it resets the
            // menu or loads the play screen's images. At the width minus 20 it forwards a key press
            // or resets the level, then parks at 10, which matches neither step, and enters the
            // state it was loading.
            if (loader.position == Utils.screenWidth / 4) {
               loader.position = Utils.screenWidth / 2;
               if (Player2.state == Utils.stateIdle) {
                  loader.controller.menu.reset();
               } else if (Player2.state == Utils.statePlaying) {
                  this.game.screen.loadImages();
               }

               loader.position = Utils.screenWidth - 20;
            }

            if (loader.position == Utils.screenWidth - 20) {
               if (Player2.state == Utils.stateIdle) {
                  loader.controller.menu.keyPressed(Player2.key);
               } else if (Player2.state == Utils.statePlaying) {
                  this.game.screen.resetLevel();
               }

               loader.position = 10;
               Utils.gameState = Player2.state;
            }
         }

         try {
            // An interrupted sleep is ignored and the loop goes on.
            Thread.sleep(Utils.frameDelay);
         } catch (Exception e) {
         }
      }
   }
}
