/*
 * Tests the four variants of the power-up held in scenery.tub: 0 tub, 1 magnet, 2 shield and 3
 * jet. The meet helper lands the player, sets the variant, puts the power-up on the player and
 * makes that variant's sprite visible. Each test then waits for the game to raise the matching
 * flag. The tub and jet tests move their tick counters close to the limit, so the power-up ends
 * after one more tick.
 */
package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.junit.Test;

public class PowerUpTest {
   /**
    * Static so that meet can set them and the tests' lambdas can read them.
    */
   private static Player2 player;
   private static Scenery scenery;

   @BeforeClass
   public static void start() {
      Phone.start("memory");
   }

   /** Lands, then puts the power-up of that variant (tub, magnet, shield, jet) on the player. */
   private static Tub meet(int variant) {
      player = Phone.land();
      scenery = Phone.screen.scenery;
      Tub tub = scenery.tub;
      tub.variant = variant;
      tub.x = player.x;
      tub.y = player.y;
      // The array order follows the variant numbers, so only the chosen variant's sprite is made
      // visible.
      new Sprite[] {tub.tubSprite, tub.magnetSprite, tub.shieldSprite, tub.jetSprite}[variant].setVisible(true);
      return tub;
   }

   @Test
   public void onlyThePowerUpThatIsDrawnIsTaken() {
      // The tub, the shield and the jet were last drawn where the player now stands; the
      // power-up came back as the magnet, out of reach.
      Tub tub = meet(1);
      // Moves the power-up to twice the screen height, while the other three sprites stay visible
      // on the player.
      tub.y = 2 * Utils.screenHeight;
      for (Sprite sprite : new Sprite[] {tub.tubSprite, tub.shieldSprite, tub.jetSprite}) {
         sprite.setVisible(true);
         sprite.setPosition(player.x, player.y);
      }
      // The pixel value is not used; the read comes before the check so that the screen is drawn
      // first.
      Phone.pixel(0, 0);
      assertFalse(player.isInTub || tub.isShielding || player.isJetting);
   }

   @Test
   public void theTubBreaksLanesUntilItHasCollectedSix() {
      Tub tub = meet(0);
      Phone.waitFor("the tub to break a lane", () -> player.isInTub && tub.collectTicks > 0);
      // From 5, one more collection reaches six and the tub must end; the test accepts six or more
      // because more ticks may pass before the check.
      tub.collectTicks = 5;
      Phone.waitFor("the tub to end", () -> !player.isInTub);
      assertTrue(tub.collectTicks >= 6);
      assertFalse(tub.isCollecting);
   }

   @Test
   public void theMagnetPullsTheCoinsOfTheRowAboveTheLane() {
      Tub tub = meet(1);
      Phone.waitFor("the magnet", () -> tub.isMagnetic);
      // Index of the row above the lane, wrapping around. Adding layerCount before the modulo
      // keeps it non-negative: with layerCount 5 and hitLane 0, (0+5-1)%5 gives 4.
      CoinRow above = scenery.coinRows[(scenery.hitLane + scenery.layerCount - 1) % scenery.layerCount];
      CoinRow own = scenery.coinRows[scenery.hitLane];
      int aboveX = above.x;
      int ownX = own.x;
      Phone.waitFor("the row above to move", () -> above.x != aboveX);
      // Only the row above is pulled; the row of the player's own lane stays where it was.
      assertEquals(ownX, own.x);
   }

   @Test
   public void theShieldKeepsThePoliceFromKilling() {
      Tub tub = meet(2);
      Phone.waitFor("the shield", () -> tub.isShielding);
      Enemy enemy = scenery.enemy;
      enemy.spriteIndex = 0;
      enemy.x = player.x;
      enemy.y = player.y;
      enemy.policeSprite.setVisible(true);
      Phone.waitFor("the police to reach the player", () -> player.sprite.collidesWith(enemy.policeSprite, false));
      // Lets the collision frame finish before checking that the player is not dying.
      Phone.settle();
      assertFalse(player.isDying);
   }

   @Test
   public void theJetBreaksLanesUntilItHasSmashedTwelve() {
      Tub tub = meet(3);
      Phone.waitFor("the jet to break a lane", () -> player.isJetting && tub.smashTicks > 0);
      // From 11, one more smashed lane reaches twelve and the jet must end.
      tub.smashTicks = 11;
      Phone.waitFor("the jet to end", () -> !player.isJetting);
      assertTrue(tub.smashTicks >= 12);
   }
}
