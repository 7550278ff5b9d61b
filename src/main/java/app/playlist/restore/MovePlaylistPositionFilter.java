/*
 * Lets a settings buffer from movePlaylistSet through only when it is non-empty, since isEmpty() ^
 * true is !isEmpty(); an empty buffer ends MovePlaylistPositionAsyncAction with no action.
 */
package app.playlist.restore;

import app.data.prefs.BatchBuffer;
import app.sync.entity.PlaylistSettings;

import io.reactivex.functions.Predicate;

public final class MovePlaylistPositionFilter<T> implements Predicate<BatchBuffer<PlaylistSettings>> {
    public static final MovePlaylistPositionFilter INSTANCE = new MovePlaylistPositionFilter();

    @Override
    public final boolean test(BatchBuffer<PlaylistSettings> batchBuffer) {
        return batchBuffer.isEmpty() ^ true;
    }
}
