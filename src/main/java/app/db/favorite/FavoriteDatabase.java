/*
 * Gives the base local database access to `Favorite` rows stored under the key `"fav_ep"`. Its
 * three overrides let the base class count all rows, read all rows, and read only the rows whose
 * operation value is not zero. Each override runs a blocking requery query on the store it is
 * handed.
 */
package app.db.favorite;

import fm.welvilin.audio.radio.podcast.data.localdb.base.BaseLocalDatabase;
import fm.welvilin.audio.radio.podcast.data.model.sync.favorite.FavoriteRecord;

import java.util.List;

import app.sync.entity.EpisodeInfo;
import app.sync.entity.Favorite;
import data.localdb.extension.LocalDbExtensionsKt;

import io.requery.BlockingEntityStore;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

public final class FavoriteDatabase extends BaseLocalDatabase<Favorite, FavoriteRecord> {
    public FavoriteDatabase(ReactiveEntityStore<Persistable> database) {
        super(database, "fav_ep");
    }

    @Override
    public int dataCount(BlockingEntityStore<Persistable> delegate) {
        Integer integer = delegate.count(Favorite.class).get().value();
        // A null count from the query is reported as 0, so an empty or unreadable count never
        // throws here.
        return integer != null ? integer.intValue() : 0;
    }

    @Override
    public List<Favorite> getAllData(BlockingEntityStore<Persistable> delegate) {
        // The raw list is returned as `List<Favorite>` without copying or filtering.
        List list = delegate.select(Favorite.class).get().toList();
        return list;
    }

    @Override
    public List<Favorite> getNeedSyncData(BlockingEntityStore<Persistable> delegate) {
        io.requery.query.Selection<? extends io.requery.query.Result<Favorite>> selection = delegate.select(Favorite.class);
        io.requery.meta.QueryAttribute<Favorite, Integer> operation = Favorite.operationAttribute;
        // The returned constant is not used; the condition below compares against the literal 0.
        LocalDbExtensionsKt.getOPERATION_NONE();
        // Rows whose operation is not 0 (none) are the ones still to sync.
        io.requery.query.Condition<?, ?> condition = operation.notEqual(0);
        List list = selection.where(condition).get().toList();
        return list;
    }
}
