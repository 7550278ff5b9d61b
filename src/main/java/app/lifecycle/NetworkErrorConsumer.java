package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class NetworkErrorConsumer implements Consumer {
   public static final NetworkErrorConsumer INSTANCE = new NetworkErrorConsumer();

   private NetworkErrorConsumer() {
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Routes every error to AppLifecycle.logAdsIdError without filtering by error type.
      AppLifecycle.logAdsIdError((Throwable)value);
   }
}
