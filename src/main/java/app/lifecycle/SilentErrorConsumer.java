package app.lifecycle;

import o3.a.i0.g;

public final class SilentErrorConsumer implements g {
   public static final SilentErrorConsumer INSTANCE = new SilentErrorConsumer();

   private SilentErrorConsumer() {
   }

   /**
    * Swallows every error it receives; nothing is logged or rethrown.
    */
   @Override
   public final void accept(Object value) {
      // the error is ignored
      Throwable error = (Throwable)value;
   }
}
