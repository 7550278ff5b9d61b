/*
 * Singleton Consumer that discards stream errors without any side effect; only a non-Throwable
 * value makes it throw.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class SilentErrorConsumer implements Consumer {
   public static final SilentErrorConsumer INSTANCE = new SilentErrorConsumer();

   private SilentErrorConsumer() {
   }

   @Override
   public final void accept(Object value) {
      // the error is ignored
      Throwable error = (Throwable)value;
   }
}
