package app.lifecycle;

import fm.welvilin.audio.radio.podcast.data.model.account.Account;

import io.reactivex.functions.Predicate;

public final class AccountStaticFilter implements Predicate {
   public static final AccountStaticFilter INSTANCE = new AccountStaticFilter();

   private AccountStaticFilter() {
   }

   @Override
   public final boolean test(Object value) throws Exception {
      // Passes only accounts that AppLifecycle.isLoggedIn accepts; needs no AppLifecycle instance.
      return AppLifecycle.isLoggedIn((Account)value);
   }
}
