/*
 * Exposes `Playlist2` rows under the key `"ep_pl"` to the base local database. It counts them with
 * null treated as 0, lists them all, and returns those whose operation value is not 0 as the ones
 * awaiting sync. Every query is a blocking requery call on the store passed in.
 */
package app.db.playlist;

import fm.welvilin.audio.radio.podcast.data.localdb.base.BaseLocalDatabase;
import fm.welvilin.audio.radio.podcast.data.model.sync.episode.EpisodeRecord;

import java.util.List;

import app.sync.entity.Playlist2;
import data.localdb.extension.LocalDbExtensionsKt;

import io.requery.BlockingEntityStore;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

public final class PlaylistEpisodeDatabase extends BaseLocalDatabase<Playlist2, EpisodeRecord> {
    public PlaylistEpisodeDatabase(ReactiveEntityStore<Persistable> database) {
        super(database, "ep_pl");
    }

    @Override
    public int dataCount(BlockingEntityStore<Persistable> delegate) {
        Integer integer = delegate.count(Playlist2.class).get().value();
        return integer != null ? integer.intValue() : 0;
    }

    @Override
    public List<Playlist2> getAllData(BlockingEntityStore<Persistable> delegate) {
        List list = delegate.select(Playlist2.class).get().toList();
        return list;
    }

    @Override
    public List<Playlist2> getNeedSyncData(BlockingEntityStore<Persistable> delegate) {
        io.requery.query.Selection<? extends io.requery.query.Result<Playlist2>> selection = delegate.select(Playlist2.class);
        io.requery.meta.QueryAttribute<Playlist2, Integer> operation = Playlist2.OPERATION;
        // The constant's value is discarded; the filter uses the literal 0.
        LocalDbExtensionsKt.getOPERATION_NONE();
        io.requery.query.Condition<?, ?> condition = operation.notEqual(0);
        List list = selection.where(condition).get().toList();
        return list;
    }
}
