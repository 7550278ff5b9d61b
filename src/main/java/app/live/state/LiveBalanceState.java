package app.live.state;

import app.cache.CacheEntryState;

import fm.welvilin.live.model.data.account.Balance;

/**
 * Holds a balance with error false, an error flag alone, or nothing.
 */
public final class LiveBalanceState extends CacheEntryState<Balance> {
  public LiveBalanceState(Balance value) {
      super(value, false);
  }

    public LiveBalanceState() {
    }

    public LiveBalanceState(boolean hasError) {
        super(hasError);
    }

    /** The balances, as the wallet page reads them (null until loaded). */
    public final Balance getWalletInfo() {
        return state;
    }
}
