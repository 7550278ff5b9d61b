package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class ServiceErrorConsumer2 implements Consumer {
   public static final ServiceErrorConsumer2 INSTANCE = new ServiceErrorConsumer2();

   private ServiceErrorConsumer2() {
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Routes errors to AppLifecycle.logGenericError rather than the episode update logger.
      AppLifecycle.logGenericError((Throwable)value);
   }
}
