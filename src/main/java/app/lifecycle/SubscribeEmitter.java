package app.lifecycle;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class SubscribeEmitter implements SingleOnSubscribe {
   private final AppLifecycle service;

   public SubscribeEmitter(AppLifecycle service) {
      this.service = service;
   }

   @Override
   public final void subscribe(SingleEmitter emitter) throws Exception {
      // Subscription work is delegated to AppLifecycle.onSubscribe with the same emitter.
      this.service.onSubscribe(emitter);
   }
}
