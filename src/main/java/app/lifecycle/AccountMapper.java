package app.lifecycle;

import fm.welvilin.audio.radio.podcast.data.model.account.Account;

import o3.a.i0.i;

public final class AccountMapper implements i {
   private final DataHelper service;

   public AccountMapper(DataHelper service) {
      this.service = service;
   }

   @Override
   public final Object apply(Object value) throws Exception {
      // Maps each Account to whatever DataHelper.fetchUserSession returns for it.
      return this.service.fetchUserSession((Account)value);
   }
}
