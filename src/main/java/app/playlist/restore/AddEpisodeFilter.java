/*
 * Lets a record buffer through only when it is non-empty, since isEmpty() ^ true equals
 * !isEmpty(); AddEpisodeAsyncAction uses it, so an empty add result dispatches no action.
 */
package app.playlist.restore;

import app.data.prefs.BatchBuffer;
import app.sync.entity.Playlist2;

import io.reactivex.functions.Predicate;

public final class AddEpisodeFilter<T> implements Predicate<BatchBuffer<Playlist2>> {
    public static final AddEpisodeFilter INSTANCE = new AddEpisodeFilter();

    @Override
    public final boolean test(BatchBuffer<Playlist2> batchBuffer) {
        return batchBuffer.isEmpty() ^ true;
    }
}
