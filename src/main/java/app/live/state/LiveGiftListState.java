/*
 * Cache-entry state for the gift list, built from a loaded list, as an empty default, or as a
 * failure.
 */
package app.live.state;

import app.cache.CacheEntryState;

import fm.welvilin.live.model.data.gift.GiftList;

public final class LiveGiftListState extends CacheEntryState<GiftList> {
  public LiveGiftListState(GiftList list) {
        super(list, false);
    }

    public LiveGiftListState() {

    }

    public LiveGiftListState(boolean hasError) {
        super(hasError);
    }
}
