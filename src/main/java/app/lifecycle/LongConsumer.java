package app.lifecycle;

import o3.a.i0.g;

public final class LongConsumer implements g {
   private final DataHelper service;

   public LongConsumer(DataHelper service) {
      this.service = service;
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Each emitted Long value schedules jobs through DataHelper.scheduleJobs.
      this.service.scheduleJobs((Long)value);
   }
}
