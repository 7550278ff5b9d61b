package app.lifecycle;

import o3.a.i0.g;

public final class StringConsumer implements g {
   private final DataHelper service;

   public StringConsumer(DataHelper service) {
      this.service = service;
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Each emitted string goes to DataHelper.downloadShareText unchanged.
      this.service.downloadShareText((String)value);
   }
}
