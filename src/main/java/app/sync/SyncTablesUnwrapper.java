/*
 * Stateless RxJava function that returns a Result's data cast to SyncTables; null data throws
 * NullPointerException and data of another type throws ClassCastException, and either one errors
 * the stream.
 */
package app.sync;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.data.model.sync.SyncTables;

public final class SyncTablesUnwrapper<T, R> implements io.reactivex.functions.Function<T, R> {
    public static final SyncTablesUnwrapper instance = new SyncTablesUnwrapper<>();

    @Override
    public Object apply(Object o) {
        Result it = (Result) o;
        Object data = it.data;
        if (data == null) {
            throw new NullPointerException();
        }
        return (SyncTables) data;
    }
}
