package app.lifecycle;

import o3.a.i0.g;

public final class BooleanConsumer implements g {
   private final DataHelper service;

   public BooleanConsumer(DataHelper service) {
      this.service = service;
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Each emitted flag is saved through DataHelper.saveExtendSessionEnable.
      this.service.saveExtendSessionEnable((Boolean)value);
   }
}
