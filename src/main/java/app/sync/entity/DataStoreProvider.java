/*
 * Lazily builds one reactive requery store and hands the same instance to every caller. It also
 * exposes a scheduler that runs tasks one at a time. The first call to getDataStore builds the
 * store from a MigrationHelper configuration over DatabaseModel.MODEL; later calls return that
 * stored instance.
 */
package app.sync.entity;

import android.content.Context;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;
import io.requery.reactivex.ReactiveSupport;
import io.requery.sql.Configuration;
import io.requery.sql.EntityDataStore;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DataStoreProvider {

    /**
     * With zero core threads and an unbounded queue, the pool never grows past one thread, so
     * tasks run one at a time in submission order. The thread ends after 60 idle seconds, and the
     * next task starts a new one.
     */
    public static final Scheduler executor =
            Schedulers.from(
                    new ThreadPoolExecutor(
                            0, 1, 60L, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>()));

    public static ReactiveEntityStore<Persistable> dataStore = null;

    public static ReactiveEntityStore<Persistable> getDataStore(
            Context context, Logger2 logger) {
        ReactiveEntityStore result;
        // Reads and writes happen under the class lock, so only one store is ever built. Only the
        // first call's context and logger are used; later calls ignore both.
        synchronized (DataStoreProvider.class) {
            if (dataStore == null) {
                Configuration builder = new MigrationHelper(context, logger,
                        DatabaseModel.MODEL, 52).getConfiguration();
                dataStore = ReactiveSupport.toReactiveStore(new EntityDataStore<>(builder));
            }
            result = dataStore;
        }

        return result;
    }
}
