/*
 * Reacts to playlist restore completion under this object's lock by calling setValue with the same
 * EmptyHolder already held.
 */
package app.store.reducers;

import app.playlist.restore.EmptyHolder;
import app.playlist.restore.RestorePlaylistReducer;

public final class RestoreItemReducer extends n3.rx.flow.Subject<EmptyHolder, RestorePlaylistReducer> {
    public RestoreItemReducer(EmptyHolder initial, RestorePlaylistReducer key) {
        super(initial, key);
    }

    @Override
    public void handle(n3.rx.flow.Event event) {
        synchronized (this) {
            EmptyHolder state = null;
            // isAssignableFrom tests the event's runtime class, so RestoreCompleteAction and its
            // subclasses match.
            if (RestorePlaylistReducer.RestoreCompleteAction.class.isAssignableFrom(event.getClass())) {
                // Completion passes value on unchanged; no other event yields a state.
                state = value;
            }
            if (state != null) {
                setValue(state);
            }
        }
    }
}
