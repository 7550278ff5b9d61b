package app.lifecycle;

import app.splash.v2.TextHolder;

import o3.a.i0.g;

public final class OperationResultConsumer implements g {
   private final DataHelper service;

   public OperationResultConsumer(DataHelper service) {
      this.service = service;
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Each emitted TextHolder is processed by DataHelper.processTextHolder on the delivering
      // thread.
      this.service.processTextHolder((TextHolder)value);
   }
}
