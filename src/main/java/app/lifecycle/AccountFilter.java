package app.lifecycle;

import fm.welvilin.audio.radio.podcast.data.model.account.Account;

import io.reactivex.functions.Predicate;

public final class AccountFilter implements Predicate {
   private final AppLifecycle service;

   public AccountFilter(AppLifecycle service) {
      this.service = service;
   }

   @Override
   public final boolean test(Object value) throws Exception {
      // Lets an Account through only when AppLifecycle.isAccountDifferent reports true for it.
      return this.service.isAccountDifferent((Account)value);
   }
}
