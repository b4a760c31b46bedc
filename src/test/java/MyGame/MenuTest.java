/*
 * Checks the menu reached from play. The pause button and the right soft key open it, and fire on
 * the first row starts a run at no coins. Up and down wrap, a tap acts only on the highlight, keys
 * the game ignores change nothing, and the sound setting silences a new run. One game runs for the
 * whole class, so each test starts its own run through Phone.
 */
package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {
   /**
    * This is the colour of the restart highlight once it has slid fully in.
    */
   private static final int RESTART_HIGHLIGHT = 0xD05050;

   @BeforeClass
   public static void start() {
      Phone.start("memory");
   }

   private static void restartWithFire() {
      Phone.press(Phone.FIRE);
      Phone.waitFor("a new run", () -> Utils.gameState == Utils.statePlaying);
   }

   @Test
   public void thePauseButtonStopsPlayForTheMenu() throws Exception {
      Phone.play();
      Phone.tap(1, Utils.screenHeight - 1);
      Phone.waitFor("the menu", () -> Utils.gameState == Utils.stateIdle);
      assertEquals(GameScreen.menuScreen, GameScreen.nextScreen);
      assertNotEquals(Player.STARTED, Phone.soundState("musicPlayer"));
   }

   @Test
   public void theRightSoftKeyOpensTheMenuToo() {
      Phone.menu();
      assertEquals(GameScreen.menuScreen, GameScreen.nextScreen);
   }

   @Test
   public void restartStartsANewRunAtNoCoins() {
      Phone.menu();
      Hud.coinCount = 25;
      restartWithFire();
      assertEquals(0, Hud.coinCount);
      assertTrue(GameScreen.isRunning);
   }

   @Test
   public void upAndDownWrapAtBothEnds() {
      Phone.menu();
      Phone.press(Phone.UP);
      Phone.press(Phone.FIRE);
      // Up from the first row wraps to MORE FUN, whose fire opens the ad link; down from there
      // wraps back to the row that restarts.
      assertTrue("MORE FUN", Phone.link().contains(Phone.AD_ADDRESS));
      Phone.press(Phone.DOWN);
      restartWithFire();
   }

   @Test
   public void aTapOnTheHighlightWhereItIsDrawnActs() {
      Phone.menu();
      MenuImages images = Phone.canvas.menuImages;
      // x is the middle of the space right of the rows: with rows 80 wide on a 240-wide screen, 80
      // + 160 / 2 = 160.
      int x = images.itemImages[0].getWidth() + (Utils.screenWidth - images.itemImages[0].getWidth()) / 2;
      // y is the bottom pixel of a highlight drawn two margins plus the button's height down from
      // the top.
      int y = 2 * Utils.margin + Utils.buttonImage.getHeight() + images.highlightImages[0].getHeight() - 1;
      Phone.waitFor("the highlight", () -> Phone.pixel(x, y) == RESTART_HIGHLIGHT);
      Phone.tap(x, y);
      Phone.waitFor("a new run", () -> Utils.gameState == Utils.statePlaying);
   }

   @Test
   public void aTapOnARowSelectsItWithoutActing() {
      Phone.menu();
      int rowHeight = Phone.canvas.menuImages.itemImages[0].getHeight();
      // The tap lands half a row below the screen's middle, on the EXIT row, and the midlet
      // staying current shows that exit did not run.
      Phone.tap(1, Utils.screenHeight / 2 + rowHeight / 2);
      assertSame(Phone.midlet, MIDletBridge.getCurrentMIDlet());
      assertEquals(Utils.stateIdle, Utils.gameState);
      // From EXIT, down is MORE FUN.
      Phone.press(Phone.DOWN);
      Phone.press(Phone.FIRE);
      assertTrue(Phone.link().contains(Phone.AD_ADDRESS));
   }

   @Test
   public void keysTheGameDoesNotUseDoNothing() {
      int[] others = {-3, -4, -6, 35, 53};
      Phone.menu();
      for (int key : others) {
         Phone.press(key);
      }
      restartWithFire();
      Player2 player = Phone.land();
      Lane lane = Phone.screen.scenery.lanes[Phone.screen.scenery.hitLane];
      for (int key : others) {
         // -4 is Phone.RIGHT, which is pressed in the menu but left out during play; the checks
         // that follow show the other keys kept the player standing on an unbroken lane.
         if (key != -4) {
            Phone.press(key);
         }
      }
      assertTrue(player.isStanding);
      assertFalse(lane.isBroken);
      assertEquals(Utils.statePlaying, Utils.gameState);
   }

   @Test
   public void toggleSoundSilencesTheGame() throws Exception {
      Phone.menu();
      Utils.toggleSound();
      try {
         restartWithFire();
         assertNotEquals(Player.STARTED, Phone.soundState("musicPlayer"));
      } finally {
         // Sound is switched back on even if a check fails, since the setting outlives this test.
         Utils.toggleSound();
      }
      Phone.newRun();
      assertEquals(Player.STARTED, Phone.soundState("musicPlayer"));
   }
}
