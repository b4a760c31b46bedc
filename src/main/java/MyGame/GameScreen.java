/*
 * Paints the whole screen and passes keys and touches to the play screen or the menu, chosen by
 * Utils.gameState. While the state is paused, input is dropped and only the loading bar is drawn.
 * The constructor writes the screen size and margin into Utils before any art is loaded, because
 * the images are scaled from those values, and it builds PlayScreen last. update advances the play
 * screen and then asks for a repaint.
 */
package MyGame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The game's one full-screen canvas. It paints and hands keys and touches on by Utils.gameState:
 * the loading bar, the play screen, or the menu (on the game-over screen with the run's coins and
 * the best).
 */
public final class GameScreen extends Canvas {
   public static int startLevel;
   public static boolean isRunning;
   public static int menuScreen = 0;
   public static int gameOverScreen = 1;
   public static int nextScreen;
   public midMain midlet;
   public PlayScreen screen;
   public MenuImages menuImages;

   public GameScreen(midMain midlet) {
      this.midlet = midlet;
      this.setFullScreenMode(true);
      Utils.screenWidth = this.getWidth();
      Utils.screenHeight = this.getHeight();
      // The ad strips at the top and bottom are an eighth of the shorter side high.
      Utils.margin = Math.min(Utils.screenWidth, Utils.screenHeight) / 8;
      Utils.loadImages();
      this.menuImages = new MenuImages();
      this.screen = new PlayScreen(this);
   }

   public final void update() {
      this.screen.update();
      this.repaint();
   }

   protected final void paint(Graphics g) {
      if (Utils.gameState == Utils.statePlaying) {
         this.screen.paint(g);
         return;
      }

      // Every state except play starts from a full black fill, so nothing from the previous screen
      // shows under the menu or the loading bar.
      g.setColor(0, 0, 0);
      g.fillRect(0, 0, Utils.screenWidth, Utils.screenHeight);
      if (Utils.gameState == Utils.stateIdle) {
         this.screen.player.controller.menu.paint(g);
         if (nextScreen == gameOverScreen) {
            g.setColor(255, 255, 255);
            g.setFont(Utils.smallFont);
            // Anchor 33 is Graphics.BOTTOM | Graphics.HCENTER, so the text is centred and its
            // bottom sits one margin above the screen's bottom edge.
            g.drawString("X" + Hud.coinCount + "  BEST " + Hud.highScore, Utils.screenWidth / 2, Utils.screenHeight - Utils.margin, 33);
         }
      } else if (Utils.gameState == Utils.statePaused) {
         g.setColor(255, 255, 255);
         // The bar's width is player.position, which the midlet sets to a quarter of the screen
         // width when a change of screen begins; its height is half the margin, which is 15 pixels
         // when the margin is 30.
         g.fillRect(0, Utils.screenHeight / 2, this.screen.player.position, Utils.margin / 2);
      }
   }

   protected final void keyPressed(int keyCode) {
      if (Utils.gameState == Utils.statePlaying) {
         this.screen.keyPressed(keyCode);
      } else if (Utils.gameState == Utils.stateIdle) {
         this.screen.player.controller.menu.keyPressed(keyCode);
      }
   }

   /**
    * Releases and drags reach only the play screen; the menu acts on presses alone.
    */
   protected final void keyReleased(int keyCode) {
      if (Utils.gameState == Utils.statePlaying) {
         this.screen.keyReleased(keyCode);
      }
   }

   protected final void pointerPressed(int x, int y) {
      if (Utils.gameState == Utils.statePlaying) {
         this.screen.pointerPressed(x, y);
      } else if (Utils.gameState == Utils.stateIdle) {
         this.screen.player.controller.menu.pointerPressed(x, y);
      }
   }

   protected final void pointerReleased(int x, int y) {
      if (Utils.gameState == Utils.statePlaying) {
         this.screen.pointerReleased(x, y);
      }
   }

   protected final void pointerDragged(int x, int y) {
      if (Utils.gameState == Utils.statePlaying) {
         this.screen.pointerDragged(x, y);
      }
   }
}
