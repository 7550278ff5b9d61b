/*
 * Logs a throwable as a Timber warning; DatabaseEventHandler sends any error an interceptor throws
 * here instead of rethrowing it.
 */
package app.data.prefs;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class DatabaseErrorLogger<T> implements Consumer {
    public static final DatabaseErrorLogger INSTANCE = new DatabaseErrorLogger<>();

    @Override
    public void accept(Object obj) {
        Timber.w((Throwable) obj, "filterDatabaseEvent error!", new Object[0]);
    }
}
