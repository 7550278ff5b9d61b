/*
 * RxJava action that releases the Sync wakelock type through the sync manager's WakelockManager,
 * the counterpart of the acquire call in WakelockAcquirer.
 */
package app.sync;

import fm.welvilin.audio.radio.podcast.data.sync.SyncManager;
import fm.welvilin.audio.radio.podcast.util.wakelock.WakelockManager;

public final class WakelockReleaser implements io.reactivex.functions.Action {
    public final SyncManager $syncManager;

    public WakelockReleaser(SyncManager syncManager) {
        this.$syncManager = syncManager;
    }

    @Override
    public final void run() {
        this.$syncManager.wakelockManager.releases(WakelockManager.WakelockType.Sync);
    }
}
