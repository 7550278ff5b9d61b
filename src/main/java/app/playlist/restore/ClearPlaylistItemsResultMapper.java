/*
 * Turns the non-empty record buffer from clearPlaylist into a ResultAction, which
 * reducePlaylistRecords later replays into a new Playlist; it is applied after
 * ClearPlaylistItemsFilter.
 */
package app.playlist.restore;

import app.data.prefs.BatchBuffer;
import app.sync.entity.Playlist2;

import app.playlist.restore.PlaylistReducer.ResultAction;

import io.reactivex.functions.Function;

public final class ClearPlaylistItemsResultMapper<T, R> implements Function<BatchBuffer<Playlist2>, ResultAction> {
    public static final ClearPlaylistItemsResultMapper INSTANCE = new ClearPlaylistItemsResultMapper();

    @Override
    public final ResultAction apply(BatchBuffer<Playlist2> batchBuffer) {
        return new ResultAction(batchBuffer);
    }
}
