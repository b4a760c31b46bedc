/*
 * Checks the state right after the game starts: the loader's parked player position, the help
 * colour at the screen centre and the music playing. It also tests three helpers on their own: the
 * range of Utils.randomInt, the size and blending of Utils.scaleImage, and that Storage.save
 * overwrites earlier values.
 */
package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest {
   @BeforeClass
   public static void start() {
      Phone.start("memory");
   }

   @Test
   public void theGameLoadsThenShowsTheHelpOverThePlayScreenWithMusic() throws Exception {
      assertEquals("the loader parked", 10, Phone.screen.player.position);
      assertEquals("help.png's colour", 0x206020, Phone.pixel(Utils.screenWidth / 2, Utils.screenHeight / 2));
      assertEquals(Player.STARTED, Phone.soundState("musicPlayer"));
   }

   @Test
   public void randomIntGivesFromMinUpToMaxLessOneAndThrowsWhenTheyMeet() {
      Set<Integer> seen = new HashSet<>();
      // A thousand draws should hit every value; the result must be exactly 3, 4 and 5, because
      // the upper bound is excluded.
      for (int i = 0; i < 1000; ++i) {
         seen.add(Utils.randomInt(3, 6));
      }
      assertEquals(new HashSet<>(Arrays.asList(3, 4, 5)), seen);
      try {
         // Equal bounds leave an empty range, which must throw ArithmeticException.
         Utils.randomInt(2, 2);
         fail("no range");
      } catch (ArithmeticException expected) {
      }
   }

   @Test
   public void scaleImageGivesTheSizeAskedAndNoColourFromTransparentPixels() {
      // A 2 by 2 opaque image scaled to 7 by 3 must keep every one of its 21 pixels the same
      // colour.
      Image scaled = Utils.scaleImage(Image.createRGBImage(new int[] {0xFF112233, 0xFF112233, 0xFF112233, 0xFF112233}, 2, 2, true), 7, 3);
      assertEquals(7, scaled.getWidth());
      assertEquals(3, scaled.getHeight());
      int[] pixels = new int[21];
      scaled.getRGB(pixels, 0, 7, 0, 0, 7, 3);
      for (int pixel : pixels) {
         assertEquals(0xFF112233, pixel);
      }
      // Half of the one pixel comes from a red sample and half from a transparent one.
      Image blended = Utils.scaleImage(Image.createRGBImage(new int[] {0xFFFF0000, 0x00000000}, 2, 1, true), 1, 1);
      blended.getRGB(pixels, 0, 1, 0, 0, 1, 1);
      // The alpha is halved to 0x7F, but red stays 0xFF; the transparent black sample adds no
      // colour.
      assertEquals(0x7FFF0000, pixels[0]);
   }

   @Test
   public void storageGivesBackTheLastValueSavedAndNullForANameNeverSaved() {
      assertNull(Storage.load("neverSaved"));
      Storage.save("saved", "1");
      // The second save must replace the first under the same name.
      Storage.save("saved", "2");
      assertEquals("2", Storage.load("saved"));
   }
}
