/*
 * Checks what each enemy and the bullet do to a player standing on a lane. The police and the
 * mines kill, the aunt shrinks the player for a while, and the bullet kills a player who stands
 * too long. A death leads to the game-over screen. Sprites left visible but no longer current must
 * do no harm.
 */
package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.junit.Test;

public class EnemyTest {
   @BeforeClass
   public static void start() {
      Phone.start("memory");
   }

   /** Lands, then puts the enemy of that index (police, aunt, mines) on the player. */
   private static Player2 meet(int index) {
      Player2 player = Phone.land();
      Enemy enemy = Phone.screen.scenery.enemy;
      enemy.spriteIndex = index;
      enemy.x = player.x;
      enemy.y = player.y;
      // Only the sprite for the chosen index is made visible; the array order matches spriteIndex
      // 0 to 2.
      new Sprite[] {enemy.policeSprite, enemy.auntSprite, enemy.minesSprite}[index].setVisible(true);
      return player;
   }

   @Test
   public void thePoliceKill() {
      Player2 player = meet(0);
      Phone.waitFor("death", () -> player.isDying);
   }

   @Test
   public void minesKill() {
      Player2 player = meet(2);
      Phone.waitFor("death", () -> player.isDying);
   }

   @Test
   public void onlyTheEnemyAndTheBulletThatAreDrawnHarm() {
      Player2 player = Phone.land();
      Enemy enemy = Phone.screen.scenery.enemy;
      // The police and a spent bullet were last drawn where the player now stands; the enemy
      // came back as the aunt, out of reach.
      enemy.spriteIndex = 1;
      enemy.y = 2 * Utils.screenHeight;
      enemy.policeSprite.setVisible(true);
      enemy.policeSprite.setPosition(player.x, player.y);
      Bullet bullet = Phone.screen.flyer;
      bullet.active = false;
      bullet.sprite.setVisible(true);
      bullet.sprite.setPosition(player.x, player.y);
      // An off-screen frame is painted once with the stale sprites in place before the player is
      // checked.
      Phone.pixel(0, 0);
      assertFalse(player.isDying);
   }

   @Test
   public void theBulletKillsAPlayerThatStandsTooLong() {
      Player2 player = Phone.land();
      // newRun hides the enemy and the power-ups, so this death can only come from the bullet,
      // which must then be in flight.
      Phone.waitFor("death", () -> player.isDying);
      assertTrue(Phone.screen.flyer.active);
   }

   @Test
   public void theAuntShrinksThePlayerForAWhile() {
      Player2 player = meet(1);
      Phone.waitFor("the player to shrink", () -> player.isShrunk);
      Phone.waitFor("the player to grow back", () -> !player.isShrunk);
      assertFalse(player.isDying);
   }

   @Test
   public void afterDeathTheGameOverScreenShows() {
      Player2 player = meet(0);
      Phone.waitFor("the game-over screen", () -> Utils.gameState == Utils.stateIdle);
      assertEquals(GameScreen.gameOverScreen, GameScreen.nextScreen);
      // The run is over once the game-over screen shows, yet the player keeps its dying flag.
      assertFalse(GameScreen.isRunning);
      assertTrue(player.isDying);
   }
}
