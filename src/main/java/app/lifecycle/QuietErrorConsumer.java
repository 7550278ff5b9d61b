/*
 * Singleton that absorbs stream errors without logging or rethrowing; a value that is not a
 * Throwable still throws ClassCastException.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class QuietErrorConsumer implements Consumer {
   public static final QuietErrorConsumer INSTANCE = new QuietErrorConsumer();

   private QuietErrorConsumer() {
   }

   @Override
   public final void accept(Object value) {
      // the error is ignored
      Throwable error = (Throwable)value;
   }
}
