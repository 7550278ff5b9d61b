/*
 * Stateless singleton that receives a stream error, casts it to Throwable and records nothing; a
 * non-Throwable value throws ClassCastException.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class LoggingErrorConsumer implements Consumer {
   public static final LoggingErrorConsumer INSTANCE = new LoggingErrorConsumer();

   private LoggingErrorConsumer() {
   }

   @Override
   public final void accept(Object value) {
      // the error is ignored
      Throwable error = (Throwable)value;
   }
}
