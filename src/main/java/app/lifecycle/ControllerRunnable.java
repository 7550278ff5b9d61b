/*
 * Wraps one PlayerEventListener so its resetPlayBar call can be handed around and run later as a
 * Runnable.
 */
package app.lifecycle;

public final class ControllerRunnable implements Runnable {
   private final PlayerEventListener controller;

   public ControllerRunnable(PlayerEventListener controller) {
      this.controller = controller;
   }

   @Override
   public final void run() {
      this.controller.resetPlayBar();
   }
}
