package app.lifecycle;

import o3.a.i0.g;

public final class ServiceErrorConsumer2 implements g {
   public static final ServiceErrorConsumer2 INSTANCE = new ServiceErrorConsumer2();

   private ServiceErrorConsumer2() {
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Routes errors to DataHelper.logGenericError rather than the episode update logger.
      DataHelper.logGenericError((Throwable)value);
   }
}
