/*
 * RxJava function that ignores its input and returns the sync manager's fetchSyncData result;
 * TransferDecider uses it to reload tables after a transfer.
 */
package app.sync;

import fm.welvilin.audio.radio.podcast.data.sync.SyncManager;

public final class SyncDataFetcher<T, R> implements io.reactivex.functions.Function {
    public final SyncManager $syncManager;

    public SyncDataFetcher(SyncManager syncManager) {
        this.$syncManager = syncManager;
    }

    @Override
    public Object apply(Object o) {
        return this.$syncManager.fetchSyncData();
    }
}
