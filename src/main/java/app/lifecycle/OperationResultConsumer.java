package app.lifecycle;

import app.splash.v2.TextHolder;

import io.reactivex.functions.Consumer;

public final class OperationResultConsumer implements Consumer {
   private final AppLifecycle service;

   public OperationResultConsumer(AppLifecycle service) {
      this.service = service;
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Each emitted TextHolder is processed by AppLifecycle.processTextHolder on the delivering
      // thread.
      this.service.processTextHolder((TextHolder)value);
   }
}
