package app.lifecycle;

import o3.a.i0.g;

public final class TextConsumer implements g {
   private final DataHelper service;

   public TextConsumer(DataHelper service) {
      this.service = service;
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Each emitted string is stored through DataHelper.saveApiRussia unchanged.
      this.service.saveApiRussia((String)value);
   }
}
