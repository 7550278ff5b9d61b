package fm.welvilin.audio.radio.podcast.db;

import app.sync.entity.DataStoreProvider;

import io.reactivex.Scheduler;

/**
 * The scheduler the database work runs on: the requery store's one-thread executor, so database
 * jobs run one at a time and in order.
 */
public final class DatabaseSchedulers {

    public static final Scheduler scheduler = DataStoreProvider.executor;

    private DatabaseSchedulers() {
    }
}
