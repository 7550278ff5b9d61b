/*
 * Wraps the record buffer returned by addAllPlaylist in a ResultAction for reducePlaylistRecords;
 * it runs after AddEpisodeFilter, so it only sees non-empty buffers.
 */
package app.playlist.restore;

import app.data.prefs.BatchBuffer;
import app.sync.entity.Playlist2;

import app.playlist.restore.PlaylistReducer.ResultAction;

import io.reactivex.functions.Function;

public final class AddEpisodeResultMapper<T, R> implements Function<BatchBuffer<Playlist2>, ResultAction> {
    public static final AddEpisodeResultMapper INSTANCE = new AddEpisodeResultMapper();

    @Override
    public final ResultAction apply(BatchBuffer<Playlist2> batchBuffer) {
        return new ResultAction(batchBuffer);
    }
}
