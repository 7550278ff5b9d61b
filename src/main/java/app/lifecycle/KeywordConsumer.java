package app.lifecycle;

import o3.a.i0.g;

public final class KeywordConsumer implements g {
   private final DataHelper service;

   public KeywordConsumer(DataHelper service) {
      this.service = service;
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Each emitted string is passed to DataHelper.refreshChannelIds unchanged.
      this.service.refreshChannelIds((String)value);
   }
}
