package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class ErrorReporter implements Consumer {
   public static final ErrorReporter INSTANCE = new ErrorReporter();

   private ErrorReporter() {
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Routes errors to AppLifecycle.handleRxJavaError; a non-Throwable value throws
      // ClassCastException.
      AppLifecycle.handleRxJavaError((Throwable)value);
   }
}
