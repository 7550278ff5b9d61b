package app.playlist.restore;

import java.util.List;

import p3.u.b.p;

/**
 * Ignores the list contents and always returns a new RestoreCompleteAction.
 */
public final class RestoreCompleteMapper<T, R> implements o3.a.i0.i<T, R> {
    public static final RestoreCompleteMapper INSTANCE = new RestoreCompleteMapper<>();

    @Override
    public Object apply(Object obj) {
        p.d((List) obj, "it");
        return new RestorePlaylistReducer.RestoreCompleteAction();
    }
}
