/*
 * Binds one AppLifecycle so a stream of Long values can drive scheduleJobs; a value of any other
 * type fails the cast.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class LongConsumer implements Consumer {
   private final AppLifecycle service;

   public LongConsumer(AppLifecycle service) {
      this.service = service;
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Each emitted Long value schedules jobs through AppLifecycle.scheduleJobs.
      this.service.scheduleJobs((Long)value);
   }
}
