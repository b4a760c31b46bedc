package MyGame;

import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Player;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/**
 * Starts the game on the emulator in this JVM, plays it with the phone's keys and touches, and
 * waits, with a time limit, for what the game must show.
 */
final class Phone {
   /**
    * Negative codes, so these are the device's own key codes rather than MIDP's standard KEY_NUM
    * ones.
    */
   static final int UP = -1, DOWN = -2, RIGHT = -4, FIRE = -5, RIGHT_SOFT = -7;
   /** The suite's ad address, as the manifest gives it. */
   static final String AD_ADDRESS = "http://localhost:8080/ad?";
   /** What the emulator reported of the URLs that the game handed it. */
   static final List<String> links = new Vector<>();
   static midMain midlet;
   static GameScreen canvas;
   static PlayScreen screen;

   static {
      // Every message the emulator reports is kept, whatever its level, so link() gives the oldest
      // message of any kind.
      Message.addListener((level, title, text, error) -> links.add(text));
   }

   static void start(String rms) {
      // The system class loader makes the casts below work and makes the statics the tests read
      // the game's own.
      Headless.main(new String[] {"--usesystemclassloader", "--rms", rms, "--propertiesjad", "src/main/suite/MANIFEST.MF", "MyGame.midMain"});
      // All three must hold: the MIDlet exists before it reaches play, and before its GameScreen
      // is current.
      waitFor("the game to play", () -> MIDletBridge.getCurrentMIDlet() instanceof midMain && Utils.gameState == Utils.statePlaying
            && display().getCurrent() instanceof GameScreen);
      midlet = (midMain) MIDletBridge.getCurrentMIDlet();
      canvas = (GameScreen) display().getCurrent();
      screen = canvas.screen;
   }

   static DisplayAccess display() {
      return MIDletBridge.getMIDletAccess().getDisplayAccess();
   }

   /** A new run as RESTART starts it, with its help showing; only lanes and coins are in the way. */
   static void newRun() {
      midlet.Display(Utils.statePlaying, GameScreen.startLevel);
      waitFor("a new run", () -> Utils.gameState == Utils.statePlaying);
      Enemy enemy = screen.scenery.enemy;
      Tub tub = screen.scenery.tub;
      // Enemies and power-ups are hidden so nothing but lanes and coins meets the player; a test
      // that needs one makes it visible again.
      for (Sprite sprite : new Sprite[] {enemy.policeSprite, enemy.auntSprite, enemy.minesSprite, tub.tubSprite, tub.magnetSprite, tub.shieldSprite, tub.jetSprite}) {
         sprite.setVisible(false);
      }
   }

   /** A new run with its help dismissed. */
   static void play() {
      newRun();
      display().keyReleased(FIRE);
   }

   /** A new run, played until the player stands on a lane. */
   static Player2 land() {
      play();
      waitFor("the player to land", () -> screen.player.isStanding);
      return screen.player;
   }

   /** Puts one coin, of the first row, where the standing player is. */
   static void coinOnPlayer() {
      CoinRow row = screen.scenery.coinRows[0];
      // A count of 1 leaves only the first coin in play; placing the row on the player makes the
      // next paint take it.
      row.count = 1;
      row.coins[0].setVisible(true);
      row.x = screen.player.x;
      row.y = screen.player.y;
   }

   static void press(int key) {
      DisplayAccess display = display();
      display.keyPressed(key);
      display.keyReleased(key);
      settle();
   }

   static void tap(int x, int y) {
      display().pointerPressed(x, y);
      display().pointerReleased(x, y);
      settle();
   }

   /** Waits until the game has had the keys and touches given so far: the phone queues them. */
   static void settle() {
      CountDownLatch done = new CountDownLatch(1);
      // callSerially runs after the events already queued, so the latch drops only once they are
      // handled.
      display().getDisplay().callSerially(done::countDown);
      waitFor("the input to be handled", () -> done.getCount() == 0);
   }

   /** The menu, reached with the right soft key from play. */
   static void menu() {
      play();
      press(RIGHT_SOFT);
      waitFor("the menu", () -> Utils.gameState == Utils.stateIdle);
   }

   static String link() {
      waitFor("an ad link", () -> !links.isEmpty());
      // Removed, so each message is returned once, oldest first.
      return links.remove(0);
   }

   /** The colour of a pixel of the screen as the game paints it now. */
   static int pixel(int x, int y) {
      Image image = Image.createImage(Utils.screenWidth, Utils.screenHeight);
      // This paint also does what the game does in paint, such as counting coins, so each call is
      // a frame run on the test thread.
      canvas.paint(image.getGraphics());
      int[] rgb = new int[1];
      image.getRGB(rgb, 0, 1, x, y, 1, 1);
      // Alpha is dropped so results compare with plain 0xRRGGBB colours.
      return rgb[0] & 0xFFFFFF;
   }

   static int soundState(String player) throws Exception {
      // The player is found by field name; a renamed field throws NoSuchFieldException.
      Field field = Sound.class.getDeclaredField(player);
      field.setAccessible(true);
      return ((Player) field.get(midlet.sound)).getState();
   }

   static void waitFor(String what, BooleanSupplier condition) {
      // Thirty seconds at most, checked every 10 ms; a condition already true returns at once.
      long end = System.currentTimeMillis() + 30000;
      while (!condition.getAsBoolean()) {
         if (System.currentTimeMillis() > end) {
            fail("timed out waiting for " + what);
         }
         try {
            Thread.sleep(10);
         } catch (InterruptedException e) {
            // An interrupt fails the test instead of ending the wait early.
            throw new AssertionError(e);
         }
      }
   }
}
