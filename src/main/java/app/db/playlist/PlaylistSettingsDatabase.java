/*
 * Handles `PlaylistSettings` rows under the key `"pl_se"` and creates new settings entities.
 * Count, full read and sync query mirror the other local databases, with null counts mapped to 0
 * and rows with a non-zero operation selected for sync. `Companion.create` builds an entity whose
 * name is marked modified and whose timestamps all share one clock reading. The static helpers
 * give callers fixed entry points: two of them build entities, and two pass a value to the base
 * class's `obtainResult`.
 */
package app.db.playlist;

import fm.welvilin.audio.radio.podcast.data.localdb.base.BaseLocalDatabase;
import fm.welvilin.audio.radio.podcast.data.model.sync.episode.EpisodeRecord;

import io.requery.proxy.PropertyState;

import java.util.List;

import app.sync.entity.PlaylistSettings;
import data.localdb.extension.LocalDbExtensionsKt;

import io.requery.BlockingEntityStore;
import io.requery.Persistable;
import io.requery.meta.QueryAttribute;
import io.requery.query.Condition;
import io.requery.query.Result;
import io.requery.query.Selection;

public final class PlaylistSettingsDatabase extends BaseLocalDatabase<PlaylistSettings, EpisodeRecord> {
    public static final Companion Companion = new Companion();

    public PlaylistSettingsDatabase(io.requery.reactivex.ReactiveEntityStore<Persistable> database) {
        super(database, "pl_se");
    }

    @Override
    public int dataCount(BlockingEntityStore<Persistable> delegate) {
        Integer integer = delegate.count(PlaylistSettings.class).get().value();
        return integer != null ? integer.intValue() : 0;
    }

    @Override
    public List<PlaylistSettings> getAllData(BlockingEntityStore<Persistable> delegate) {
        List list = delegate.select(PlaylistSettings.class).get().toList();
        return list;
    }

    @Override
    public List<PlaylistSettings> getNeedSyncData(BlockingEntityStore<Persistable> delegate) {
        Selection<? extends Result<PlaylistSettings>> selection = delegate.select(PlaylistSettings.class);
        QueryAttribute<PlaylistSettings, Integer> operation = PlaylistSettings.OPERATION;
        LocalDbExtensionsKt.getOPERATION_NONE();
        Condition<?, ?> condition = operation.notEqual(0);
        List list = selection.where(condition).get().toList();
        return list;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Builds a new settings entity with the given name, all timestamps set to now.
         */
        public final PlaylistSettings create(String name) {
            PlaylistSettings model = new PlaylistSettings();
            long currentTimeMillis = System.currentTimeMillis();
            io.requery.proxy.EntityProxy<PlaylistSettings> proxy = model.proxy;
            QueryAttribute<PlaylistSettings, String> nameAttribute = PlaylistSettings.NAME;
            // The name is written through the proxy with `PropertyState.MODIFIED`, so requery
            // treats it as a changed property, not as a value loaded from the database.
            proxy.set(nameAttribute, name, PropertyState.MODIFIED);
            model.setCreateAt(currentTimeMillis);
            model.setUpdateAt(currentTimeMillis);

            // Created, updated and both sort timestamps share one reading, so a new entity has no
            // field newer than another.
            model.setSortTs(currentTimeMillis);
            model.setSortTsAt(currentTimeMillis);

            // Order type starts at 1, with its own change time set alongside it.
            model.setOrderType(1);
            model.setOrderTypeAt(currentTimeMillis);
            return model;
        }
    }

    // The names the playlist-settings transactions call.
    public static PlaylistSettings newEntity(String name) {
        return Companion.create(name);
    }

    /**
     * Behaves exactly like `newEntity`. Each call reads the clock again, so two calls yield
     * separate entities that may differ in timestamps.
     */
    public static PlaylistSettings createEntity(String name) {
        return Companion.create(name);
    }

    public static data.localdb.extension.TransactionResult<app.data.prefs.BatchBuffer<PlaylistSettings>> createBatchFrom(
            PlaylistSettingsDatabase database, app.data.prefs.BatchBuffer<PlaylistSettings> buffer) {
        // Wraps the buffer in a transaction result through the base class; nothing in this method
        // inspects or changes the buffer.
        return database.obtainResult(buffer);
    }

    public static <T> data.localdb.extension.TransactionResult<T> createBatch(PlaylistSettingsDatabase database, T value, boolean changed) {
        // Passes the value and its changed flag straight to `obtainResult`. The generic type lets
        // any value be wrapped, not only settings.
        return database.obtainResult(value, changed);
    }
}
