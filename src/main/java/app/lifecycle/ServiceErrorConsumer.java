/*
 * Stateless singleton error handler forwarding stream errors to a static AppLifecycle logger, so
 * no AppLifecycle instance is needed to build or share it.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class ServiceErrorConsumer implements Consumer {
   public static final ServiceErrorConsumer INSTANCE = new ServiceErrorConsumer();

   private ServiceErrorConsumer() {
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Routes errors to AppLifecycle.logUpdateEpisodeError; non-Throwable values throw
      // ClassCastException.
      AppLifecycle.logUpdateEpisodeError((Throwable)value);
   }
}
