package app.lifecycle;

import fm.welvilin.audio.radio.podcast.data.model.account.Account;

import o3.a.i0.g;

public final class AccountConsumer implements g {
   private final DataHelper service;

   public AccountConsumer(DataHelper service) {
      this.service = service;
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Every emitted Account is forwarded to DataHelper.dispatchAccountUpdate without filtering
      // here.
      this.service.dispatchAccountUpdate((Account)value);
   }
}
