package app.store.reducers;

import app.playlist.restore.EmptyHolder;
import app.playlist.restore.RestorePlaylistReducer;

public final class RestoreItemReducer extends n3.a.a.a.i<EmptyHolder, RestorePlaylistReducer> {
    public RestoreItemReducer(EmptyHolder initial, RestorePlaylistReducer key) {
        super(initial, key);
    }

    @Override
    public void a(n3.a.a.a.a event) {
        synchronized (this) {
            EmptyHolder state = null;
            if (RestorePlaylistReducer.RestoreCompleteAction.class.isAssignableFrom(event.getClass())) {
                // Completion passes b_3 on unchanged; no other event yields a state.
                state = b_3;
            }
            if (state != null) {
                a(state);
            }
        }
    }
}
