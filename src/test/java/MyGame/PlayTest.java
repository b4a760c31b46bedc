/*
 * Drives the game through one emulated phone, started once for the whole class with its storage in
 * memory. Each test first puts the game in a known state with Phone.newRun, Phone.land or
 * Phone.menu. It then sends key or pointer events to the display, or edits the game's static
 * fields directly, and polls with Phone.waitFor until the game's state changes. Together the tests
 * cover dismissing the help screen, falling and landing, breaking lanes, coin scoring and saving
 * the best score, the speed-up, and releasing and reloading images.
 */
package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;

public class PlayTest {
   /**
    * Colour of the centre pixel while the help screen is shown; StartTest checks the same value
    * and labels it as help.png's colour.
    */
   private static final int HELP = 0x206020;
   private static int centreX;
   private static int centreY;

   @BeforeClass
   public static void start() {
      // Runs once for the class, so every test shares this phone and the game's static state.
      Phone.start("memory");
      // Read only after Phone.start, which starts the game before the screen size is used.
      centreX = Utils.screenWidth / 2;
      centreY = Utils.screenHeight / 2;
   }

   @Test
   public void theFirstKeyReleaseDismissesTheHelpAndStartsPlay() {
      Phone.newRun();
      // A key release, not a press, is what dismisses the help; the wait ends once the player's y
      // becomes positive, meaning play has started.
      Phone.display().keyReleased(Phone.FIRE);
      Phone.waitFor("the player to fall", () -> Phone.screen.player.y > 0);
      assertNotEquals(HELP, Phone.pixel(centreX, centreY));
   }

   @Test
   public void aTouchDismissesTheHelpToo() {
      Phone.newRun();
      Phone.tap(centreX, centreY);
      Phone.waitFor("the player to fall", () -> Phone.screen.player.y > 0);
   }

   @Test
   public void theLoaderLoadsNewImagesThenResetsTheLevel() {
      // Taken before newRun, so assertNotSame proves the loader made a new sprite instead of
      // reusing the old one.
      Sprite before = Phone.screen.player.sprite;
      Phone.newRun();
      assertNotSame(before, Phone.screen.player.sprite);
      // After a new run the player is reset to y 0 and position 10, and the help screen is shown
      // again.
      assertEquals(0, Phone.screen.player.y);
      assertEquals(10, Phone.screen.player.position);
      assertEquals(HELP, Phone.pixel(centreX, centreY));
   }

   @Test
   public void thePlayerFallsLandsAndWalksWhileTheColumnScrolls() {
      Phone.newRun();
      // The lane object is kept so that a smaller y after landing shows the column has scrolled
      // up.
      Lane lane = Phone.screen.scenery.lanes[0];
      int laneY = lane.y;
      Phone.display().keyReleased(Phone.FIRE);
      Phone.waitFor("the player to land", () -> Phone.screen.player.isStanding);
      assertTrue(lane.y < laneY);
      // Copied into a local variable so the lambda captures a fixed starting x.
      int x = Phone.screen.player.x;
      Phone.waitFor("the player to walk", () -> Phone.screen.player.x != x);
   }

   @Test
   public void thePlayerTurnsAtTheEdges() {
      Player2 player = Phone.land();
      int half = player.sprite.getWidth() / 2;
      // Half the sprite hangs past the right edge; the game must then set direction 1, and
      // direction 2 at the left edge.
      player.x = Utils.screenWidth - half;
      Phone.waitFor("a turn at the right edge", () -> Player2.direction == 1);
      player.x = -half;
      Phone.waitFor("a turn at the left edge", () -> Player2.direction == 2);
   }

   @Test
   public void releasingRightBreaksTheLaneAndThePlayerFallsToTheNext() {
      Player2 player = Phone.land();
      // Index of the lane under the player; the wait ends only when the player is standing on a
      // lane with another index.
      int lane = Phone.screen.scenery.hitLane;
      Phone.press(Phone.RIGHT);
      assertTrue(Phone.screen.scenery.lanes[lane].isBroken);
      Phone.waitFor("the next lane", () -> player.isStanding && Phone.screen.scenery.hitLane != lane);
   }

   @Test
   public void aSwipeDownOfMoreThanTenPixelsBreaksTheLane() {
      Player2 player = Phone.land();
      Lane lane = Phone.screen.scenery.lanes[Phone.screen.scenery.hitLane];
      DisplayAccess display = Phone.display();
      display.pointerPressed(centreX, centreY);
      // A drag of exactly 10 pixels must not break the lane; 11 pixels, the first value over ten,
      // must break it.
      display.pointerDragged(centreX, centreY + 10);
      // Lets the phone handle the queued pointer events before the lane is checked.
      Phone.settle();
      assertFalse(lane.isBroken);
      display.pointerDragged(centreX, centreY + 11);
      display.pointerReleased(centreX, centreY + 11);
      Phone.settle();
      assertTrue(lane.isBroken);
      assertFalse(player.isStanding);
   }

   @Test
   public void aCoinAddsFiveAndOnlyANewBestIsSaved() {
      Phone.land();
      // Zeroing the best means the first coin, worth 5, sets a new best that is saved as "5";
      // later a best of 100 keeps the second coin (total 10) from being saved.
      Hud.highScore = 0;
      Phone.coinOnPlayer();
      Phone.waitFor("the best saved", () -> Hud.highScore == 5 && "5".equals(Storage.load("highScoreCoin")));
      assertEquals(5, Hud.coinCount);
      Hud.highScore = 100;
      Phone.coinOnPlayer();
      Phone.waitFor("a second coin", () -> Hud.coinCount == 10);
      // Coins are counted in paint, on the phone's event thread: once that has handled the queue,
      // the paint that counted this one has ended.
      Phone.settle();
      assertEquals(100, Hud.highScore);
      assertEquals("5", Storage.load("highScoreCoin"));
   }

   @Test
   public void everyThousandCoinsTheGameSpeedsUp() {
      Phone.land();
      // 995 plus one coin of 5 gives 1000, which must cut frameDelay from 100 to 95.
      Hud.coinCount = 995;
      Phone.coinOnPlayer();
      try {
         Phone.waitFor("the game to speed up", () -> Utils.frameDelay == 95);
         assertEquals(1000, Hud.coinCount);
      } finally {
         // Utils is static and shared by later tests, so the normal delay is restored even when
         // the wait fails.
         Utils.frameDelay = 100;
      }
   }

   @Test
   public void releasedImagesComeBackWithLoadImages() {
      Phone.menu();
      PlayScreen screen = Phone.screen;
      screen.releaseImages();
      assertNull(screen.coinsImage);
      assertNull(screen.scenery.lanes[0].leftSprite);
      assertNull(screen.player.sprite);
      screen.loadImages();
      assertNotNull(screen.coinsImage);
      assertNotNull(screen.scenery.lanes[0].leftSprite);
      // The coins in each row must be rebuilt from the reloaded coin image, so their heights
      // match.
      assertEquals(screen.coinsImage.getHeight(), screen.scenery.coinRows[0].coins[0].getHeight());
      assertNotNull(screen.player.sprite);
   }
}
