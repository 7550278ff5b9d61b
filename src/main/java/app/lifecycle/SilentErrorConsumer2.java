/*
 * Shared error sink that drops each Throwable it receives; the cast still throws
 * ClassCastException for any other value.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class SilentErrorConsumer2 implements Consumer {
   public static final SilentErrorConsumer2 INSTANCE = new SilentErrorConsumer2();

   private SilentErrorConsumer2() {
   }

   @Override
   public final void accept(Object value) {
      // the error is ignored
      Throwable error = (Throwable)value;
   }
}
