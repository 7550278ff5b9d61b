package app.lifecycle;

import fm.welvilin.audio.radio.podcast.data.model.account.Account;

import o3.a.i0.j;

public final class AccountStaticFilter implements j {
   public static final AccountStaticFilter INSTANCE = new AccountStaticFilter();

   private AccountStaticFilter() {
   }

   @Override
   public final boolean test(Object value) throws Exception {
      // Passes only accounts that DataHelper.isLoggedIn accepts; needs no DataHelper instance.
      return DataHelper.isLoggedIn((Account)value);
   }
}
