/*
 * Adapts one AppLifecycle into an RxJava Consumer for account streams; the service is fixed at
 * construction and shared by every emission.
 */
package app.lifecycle;

import fm.welvilin.audio.radio.podcast.data.model.account.Account;

import io.reactivex.functions.Consumer;

public final class AccountConsumer implements Consumer {
   private final AppLifecycle service;

   public AccountConsumer(AppLifecycle service) {
      this.service = service;
   }

   /**
    * A value that is not an Account fails the cast before the service is reached.
    */
   @Override
   public final void accept(Object value) throws Exception {
      // Every emitted Account is forwarded to AppLifecycle.dispatchAccountUpdate without filtering
      // here.
      this.service.dispatchAccountUpdate((Account)value);
   }
}
