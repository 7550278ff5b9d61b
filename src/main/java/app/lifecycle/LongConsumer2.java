package app.lifecycle;

import o3.a.i0.g;

public final class LongConsumer2 implements g {
   private final DataHelper service;

   public LongConsumer2(DataHelper service) {
      this.service = service;
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Each emitted Long is handed to DataHelper.saveEpisodeStatusLimit.
      this.service.saveEpisodeStatusLimit((Long)value);
   }
}
