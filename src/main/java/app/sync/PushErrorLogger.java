/*
 * Rx consumer for push errors: each Throwable it receives is reported through the captured
 * SyncManager's logError with the stored tag and the fixed message "syncPush error!".
 */
package app.sync;

import fm.welvilin.audio.radio.podcast.data.sync.SyncManager;
import io.reactivex.functions.Consumer;

public final class PushErrorLogger<T> implements Consumer {
    public final SyncManager manager;
    public final String tag;

    public PushErrorLogger(SyncManager syncManager, String tag) {
        this.manager = syncManager;
        this.tag = tag;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object o) {
        Throwable it = (Throwable) o;
        SyncManager syncManager = this.manager;
        String tag = this.tag;
        syncManager.logError(tag, "syncPush error!", it);
    }
}
