package app.lifecycle;

import o3.a.i0.g;

public final class ErrorTraceConsumer implements g {
   public static final ErrorTraceConsumer INSTANCE = new ErrorTraceConsumer();

   private ErrorTraceConsumer() {
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Sends errors to DataHelper.logAutoDownloadError, apart from the other error loggers.
      DataHelper.logAutoDownloadError((Throwable)value);
   }
}
