/*
 * Stateless RxJava function that unwraps a Result into its SyncTables data and throws
 * NullPointerException when data is null; TransferDecider removes such results first with
 * ResultNonNullFilter.
 */
package app.sync;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.data.model.sync.SyncTables;

public final class SyncTablesExtractor<T, R> implements io.reactivex.functions.Function<T, R> {
    public static final SyncTablesExtractor instance = new SyncTablesExtractor<>();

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
