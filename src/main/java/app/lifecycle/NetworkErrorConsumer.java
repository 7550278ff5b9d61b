package app.lifecycle;

import o3.a.i0.g;

public final class NetworkErrorConsumer implements g {
   public static final NetworkErrorConsumer INSTANCE = new NetworkErrorConsumer();

   private NetworkErrorConsumer() {
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Routes every error to DataHelper.logAdsIdError without filtering by error type.
      DataHelper.logAdsIdError((Throwable)value);
   }
}
