package MyGame;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class RestartTest {
   @Test
   public void theBestSurvivesARestartOfTheProgram() throws Exception {
      // The phone keeps its record stores in files under the home folder.
      System.setProperty("user.home", Files.createTempDirectory("phone").toString());
      // "file" keeps the record stores on disk, so they outlive the program.
      Phone.start("file");
      Phone.land();
      Phone.coinOnPlayer();
      Phone.waitFor("a new best", () -> Hud.highScore == 5);
      Phone.press(Phone.RIGHT_SOFT);
      Phone.waitFor("the menu", () -> Utils.gameState == Utils.stateIdle);
      // DOWN moves to the second menu entry; FIRE on it ends the program.
      Phone.press(Phone.DOWN);
      Phone.display().keyPressed(Phone.FIRE);
      Phone.waitFor("the program to end", () -> !(MIDletBridge.getCurrentMIDlet() instanceof midMain));
      // What the program held in memory ends with it.
      Hud.highScore = 0;
      Phone.start("file");
      // The 5 can only come from the file store, read by the new start.
      assertEquals(5, Hud.highScore);
   }
}
