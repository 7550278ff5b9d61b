/*
 * Consumer bound to one AppLifecycle that routes a Long stream into its episode status limit; the
 * cast rejects values of any other type.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class LongConsumer2 implements Consumer {
   private final AppLifecycle service;

   public LongConsumer2(AppLifecycle service) {
      this.service = service;
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Each emitted Long is handed to AppLifecycle.saveEpisodeStatusLimit.
      this.service.saveEpisodeStatusLimit((Long)value);
   }
}
