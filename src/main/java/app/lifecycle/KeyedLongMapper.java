package app.lifecycle;

import o3.a.i0.i;

public final class KeyedLongMapper implements i {
   private final DataHelper service;
   private final String key;

   public KeyedLongMapper(DataHelper service, String key) {
      this.service = service;
      this.key = key;
   }

   @Override
   public final Object apply(Object value) throws Exception {
      // The key is fixed per instance; only the Long changes between emitted values.
      return this.service.fetchChannelInfo(this.key, (Long)value);
   }
}
