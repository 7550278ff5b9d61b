package app.lifecycle;

import o3.a.a0;
import o3.a.c0;

public final class SubscribeEmitter implements c0 {
   private final DataHelper service;

   public SubscribeEmitter(DataHelper service) {
      this.service = service;
   }

   @Override
   public final void a(a0 emitter) throws Exception {
      // Subscription work is delegated to DataHelper.onSubscribe with the same emitter.
      this.service.onSubscribe(emitter);
   }
}
