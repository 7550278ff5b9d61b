package app.sync.entity;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DataStoreProvider {

    /**
     * Core size 0 and maximum 1: tasks wait in an unbounded queue and run one at a time, and the
     * idle thread exits after 60 seconds.
     */
    public static final o3.a.y executor =
            o3.a.o0.a.a(
                    new ThreadPoolExecutor(
                            0, 1, 60L, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>()));

    public static o3.b.s.b<o3.b.i> dataStore = null;

    /**
     * Builds the store once under the class lock. Later calls return that store and ignore their
     * context and logger.
     */
    public static o3.b.s.b<o3.b.i> getDataStore(
            Context context, Logger2 logger) {
        o3.b.s.b result;
        synchronized (DataStoreProvider.class) {
            if (dataStore == null) {
                o3.b.t.j builder = new MigrationHelper(context, logger,
                        EntityModel.MODEL, 52).s();
                dataStore = o3.b.s.f.a(new o3.b.t.o<>(builder));
            }
            result = dataStore;
        }

        return result;
    }
}
