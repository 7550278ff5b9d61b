package app.lifecycle;

import o3.a.i0.g;

public final class ErrorReporter implements g {
   public static final ErrorReporter INSTANCE = new ErrorReporter();

   private ErrorReporter() {
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Routes errors to DataHelper.handleRxJavaError; a non-Throwable value throws
      // ClassCastException.
      DataHelper.handleRxJavaError((Throwable)value);
   }
}
