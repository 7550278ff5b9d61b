package app.lifecycle;

/**
 * Shared do-nothing Runnable; the single INSTANCE can be passed wherever a callback is required.
 */
public final class EmptyRunnable implements Runnable {
   public static final EmptyRunnable INSTANCE = new EmptyRunnable();

   private EmptyRunnable() {
   }

   @Override
   public final void run() {
   }
}
