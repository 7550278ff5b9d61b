package app.lifecycle;

import o3.a.i0.g;

public final class LoggingErrorConsumer implements g {
   public static final LoggingErrorConsumer INSTANCE = new LoggingErrorConsumer();

   private LoggingErrorConsumer() {
   }

   /**
    * The cast throws ClassCastException for a non-Throwable value; otherwise nothing happens.
    */
   @Override
   public final void accept(Object value) {
      // the error is ignored
      Throwable error = (Throwable)value;
   }
}
