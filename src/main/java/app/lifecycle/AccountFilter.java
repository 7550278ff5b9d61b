package app.lifecycle;

import fm.welvilin.audio.radio.podcast.data.model.account.Account;

import o3.a.i0.j;

public final class AccountFilter implements j {
   private final DataHelper service;

   public AccountFilter(DataHelper service) {
      this.service = service;
   }

   @Override
   public final boolean test(Object value) throws Exception {
      // Lets an Account through only when DataHelper.isAccountDifferent reports true for it.
      return this.service.isAccountDifferent((Account)value);
   }
}
