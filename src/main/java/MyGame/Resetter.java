/*
 * Both methods zero the static GameController.counter; neither uses the stored controller.
 */
package MyGame;

public final class Resetter {
   GameController controller;

   public Resetter(GameController controller) {
      this.controller = controller;
   }

   public final void resetCounter() {
      GameController.counter = 0;
   }

   public final void clearCounter() {
      GameController.counter = 0;
   }
}
