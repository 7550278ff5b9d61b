package app.sync;

import fm.welvilin.audio.radio.podcast.data.sync.SyncManager;

/**
 * Ignores its input and asks the SyncManager for fresh sync data.
 */
public final class SyncDataFetcher<T, R> implements o3.a.i0.i {
    public final SyncManager $syncManager;

    public SyncDataFetcher(SyncManager syncManager) {
        this.$syncManager = syncManager;
    }

    @Override
    public Object apply(Object o) {
        return this.$syncManager.fetchSyncData();
    }
}
