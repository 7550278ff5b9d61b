/*
 * Lets AppLifecycle's session lookup be used as an RxJava Function bound to one service instance;
 * the untyped apply casts its input to Account first, so other types throw ClassCastException.
 */
package app.lifecycle;

import fm.welvilin.audio.radio.podcast.data.model.account.Account;

import io.reactivex.functions.Function;

public final class AccountMapper implements Function {
   private final AppLifecycle service;

   public AccountMapper(AppLifecycle service) {
      this.service = service;
   }

   @Override
   public final Object apply(Object value) throws Exception {
      // Maps each Account to whatever AppLifecycle.fetchUserSession returns for it.
      return this.service.fetchUserSession((Account)value);
   }
}
