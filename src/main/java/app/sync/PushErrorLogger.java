package app.sync;

import fm.welvilin.audio.radio.podcast.data.sync.SyncManager;
import o3.a.i0.g;

/**
 * Reports each push error through SyncManager.logError, using the construction tag and a fixed
 * message.
 */
public final class PushErrorLogger<T> implements g {
    public final SyncManager manager;
    public final String tag;

    public PushErrorLogger(SyncManager syncManager, String tag) {
        this.manager = syncManager;
        this.tag = tag;
    }

    @Override // o3.a.i0.g
    public void accept(Object o) {
        // Input must be a Throwable, or the cast throws.
        Throwable it = (Throwable) o;
        SyncManager syncManager = this.manager;
        String tag = this.tag;
        syncManager.logError(tag, "syncPush error!", it);
    }
}
