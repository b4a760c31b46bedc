package MyGame;

import java.util.Hashtable;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.AdCanvas;

/**
 * The MIDlet. Every change of screen goes through GameThread's loader, the player: the state to
 * enter, and the loading position that starts its two steps.
 */
public final class midMain extends MIDlet {
   public Sound sound;
   private GameScreen canvas;

   protected final void startApp() {
      // Later startApp calls, after a pause, skip all setup and only show the canvas again.
      if (this.canvas == null) {
         this.sound = new Sound(this);
         // No saved best leaves highScore at 0; a stored value that is not a number throws
         // NumberFormatException.
         String best = Storage.load("highScoreCoin");
         if (best != null) {
            Hud.highScore = Integer.parseInt(best);
         }

         this.canvas = new GameScreen(this);
         GameController controller = new GameController(this.canvas);
         // GameScreen reaches the menu only through player.controller, so this must be set before
         // any paint or key in the idle state.
         this.canvas.screen.player.controller = controller;
         // The ad request string is built once, from the device and the suite's ad settings.
         Hashtable params = new Hashtable();
         params.put("appId", this.getAppProperty("Ad-AppId"));
         new AdCanvas(this, params);
         new GameThread(controller, this.canvas, this.canvas.screen.player);
         // The first screen is a new run, entered through the loader like every other change.
         this.Display(Utils.statePlaying, GameScreen.startLevel);
      }

      Display.getDisplay(this).setCurrent(this.canvas);
   }

   protected final void pauseApp() {
   }

   protected final void destroyApp(boolean unconditional) {
   }

   /**
    * Utils.statePlaying starts a new run at 0 coins; state 0 ends the MIDlet.
    */
   public final void Display(int state, int level) {
      if (state == Utils.statePlaying) {
         Hud.coinCount = 0;
         GameScreen.isRunning = true;
         this.load(state);
      } else if (state == 0) {
         this.notifyDestroyed();
      }

   }

   /**
    * The full-screen ad between screens. The ad service serves none here, so it goes straight on
    * to GameScreen.nextScreen, the menu or the game-over screen.
    */
   public final void full() {
      this.load(Utils.stateIdle);
   }

   public final void Advertisement() {
      try {
         this.platformRequest(this.getAppProperty("Ad-Address") + AdCanvas.adUrl);
      } catch (ConnectionNotFoundException e) {
      }

   }

   private void load(int state) {
      Player2.state = state;
      // The bar starts a quarter wide; while paused, GameScreen paints only this bar.
      this.canvas.screen.player.position = Utils.screenWidth / 4;
      Utils.gameState = Utils.statePaused;
   }
}
