/*
 * RxJava consumer that ignores its item and acquires the Sync wakelock type through the sync
 * manager's WakelockManager; WakelockReleaser releases that same type.
 */
package app.sync;

import fm.welvilin.audio.radio.podcast.data.sync.SyncManager;
import fm.welvilin.audio.radio.podcast.util.wakelock.WakelockManager;

public final class WakelockAcquirer<T> implements io.reactivex.functions.Consumer {
    public final SyncManager $syncManager;

    public WakelockAcquirer(SyncManager syncManager) {
        this.$syncManager = syncManager;
    }

    @Override
    public void accept(Object o) {
        this.$syncManager.wakelockManager.acquire(WakelockManager.WakelockType.Sync);
    }
}
