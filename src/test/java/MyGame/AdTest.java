/*
 * Checks the ad banners and the ad request string on the emulator. Both screen strips show the
 * banner colour, up and down highlight a strip and hold the run, and fire or a tap hands the ad
 * link to the phone. The request-string tests read and rewrite AdCanvas.adUrl, a static shared by
 * every test in this JVM, so the test that replaces it puts it back.
 */
package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.AdCanvas;

public class AdTest {
   /**
    * These colours are compared with painted pixels, and only the low 24 bits count because
    * Phone.pixel drops alpha.
    */
   private static final int ADS = 0xFF6600;
   private static final int HIGHLIGHT = 0x0000FF;

   @BeforeClass
   public static void start() {
      Phone.start("memory");
   }

   @Test
   public void upHighlightsTheTopBannerAndHoldsTheGameAndFireOpensTheAdLink() throws Exception {
      Player2 player = Phone.land();
      assertEquals(ADS, Phone.pixel(Utils.screenWidth / 2, 1));
      assertEquals(ADS, Phone.pixel(Utils.screenWidth / 2, Utils.screenHeight - 1));
      Phone.press(Phone.UP);
      assertEquals(HIGHLIGHT, Phone.pixel(Utils.screenWidth - Utils.margin + 3, 1));
      assertNotEquals(Player.STARTED, Phone.soundState("musicPlayer"));
      int x = player.x;
      // If x is unchanged after half a second, the run is held while a banner is highlighted.
      Thread.sleep(500);
      assertEquals("held", x, player.x);
      Phone.press(Phone.FIRE);
      String link = Phone.link();
      assertTrue(link, link.contains(Phone.AD_ADDRESS + AdCanvas.adUrl));
      assertTrue(link, link.contains("&sw=" + Utils.screenWidth) && link.contains("&zoneid=1"));
      Phone.press(Phone.DOWN);
      // After down, the player's x must change again, which shows that play went on.
      Phone.waitFor("play again", () -> player.x != x);
   }

   @Test
   public void downHighlightsTheBottomBanner() {
      Phone.land();
      Phone.press(Phone.DOWN);
      assertEquals(HIGHLIGHT, Phone.pixel(Utils.screenWidth - Utils.margin + 3, Utils.screenHeight - 1));
      Phone.press(Phone.FIRE);
      assertTrue(Phone.link().contains(Phone.AD_ADDRESS));
   }

   @Test
   public void aRunStartedFromTheMenuWhileABannerWasHighlightedPlays() {
      Phone.land();
      Phone.press(Phone.UP);
      Phone.press(Phone.RIGHT_SOFT);
      Phone.waitFor("the menu", () -> Utils.gameState == Utils.stateIdle);
      Phone.press(Phone.FIRE);
      Phone.waitFor("a new run", () -> Utils.gameState == Utils.statePlaying);
      // A new run shows its help until fire is released, so the release is sent on its own.
      Phone.display().keyReleased(Phone.FIRE);
      Phone.waitFor("the player to land", () -> Phone.screen.player.isStanding);
   }

   @Test
   public void aTapOnABannerStripLeavesTheGameForTheAdLink() {
      Phone.play();
      Phone.tap(Utils.screenWidth / 2, Utils.screenHeight - 1);
      assertTrue(Phone.link().contains(Phone.AD_ADDRESS));
      Phone.waitFor("the menu", () -> Utils.gameState == Utils.stateIdle);
   }

   @Test
   public void aTapOnTheMenusAdOpensTheAdLink() {
      Phone.menu();
      Phone.tap(Utils.screenWidth - 1, 1);
      assertTrue(Phone.link().contains(Phone.AD_ADDRESS));
   }

   @Test
   public void theAdRequestStringCarriesTheDeviceAndTheSuitesSettings() {
      String url = AdCanvas.adUrl;
      assertTrue(url, url.contains("&sw=" + Utils.screenWidth + "&sh="));
      assertTrue(url, url.contains("&a=1&app=1&vr=0.1.2&zoneid=1"));
      assertTrue(url, url.endsWith("&mn=MyGame"));
      assertEquals("1", AdCanvas.appId);
   }

   @Test
   public void theAdRequestStringHasPartsOnlyForTheParamsGiven() {
      String suites = AdCanvas.adUrl;
      Hashtable params = new Hashtable();
      // The expected zc value is the category id trimmed and percent-encoded in UTF-8: the outer
      // spaces go, & becomes %26, = becomes %3D, + becomes %2B, é becomes %C3%A9, and % becomes
      // %25.
      params.put("categoryId", " 7&x=1+\u00e9% ");
      params.put("vservJarParam", "k=v");
      try {
         new AdCanvas(Phone.midlet, params);
         String url = AdCanvas.adUrl;
         assertTrue(url, url.contains("&zc=7%26x%3D1%2B%C3%A9%25&") && url.contains("&k=v"));
         // No zoneid appears because these params carry none, and appId keeps the suite's value of
         // 1 because no appId is given.
         assertFalse(url, url.contains("&zoneid="));
         assertEquals("1", AdCanvas.appId);
      } finally {
         AdCanvas.adUrl = suites;
      }
   }
}
