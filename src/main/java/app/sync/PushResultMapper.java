package app.sync;

import app.sync.push.model.SyncProvider;
import fm.welvilin.audio.radio.podcast.data.sync.SyncManager;
import o3.a.i0.i;
import p3.u.b.p;

public final class PushResultMapper<T, R> implements i<T, R> {
    public static final PushResultMapper INSTANCE = new PushResultMapper<>();

    /**
     * Ignores the provider and always returns SyncManager.PUSH_RESULT.
     */
    @Override // o3.a.i0.i
    public Object apply(Object o) {
        p.d((SyncProvider) o, "it");
        // A null Companion makes this throw NullPointerException.
        if (SyncManager.Companion == null) {
            throw null;
        }
        return SyncManager.PUSH_RESULT;
    }
}
