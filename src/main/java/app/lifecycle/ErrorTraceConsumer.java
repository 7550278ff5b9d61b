package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class ErrorTraceConsumer implements Consumer {
   public static final ErrorTraceConsumer INSTANCE = new ErrorTraceConsumer();

   private ErrorTraceConsumer() {
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Sends errors to AppLifecycle.logAutoDownloadError, apart from the other error loggers.
      AppLifecycle.logAutoDownloadError((Throwable)value);
   }
}
