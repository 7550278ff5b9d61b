package app.lifecycle;

import o3.a.i0.g;

public final class ServiceErrorConsumer implements g {
   public static final ServiceErrorConsumer INSTANCE = new ServiceErrorConsumer();

   private ServiceErrorConsumer() {
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Routes errors to DataHelper.logUpdateEpisodeError; non-Throwable values throw
      // ClassCastException.
      DataHelper.logUpdateEpisodeError((Throwable)value);
   }
}
