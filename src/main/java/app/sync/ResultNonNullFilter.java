/*
 * Stateless RxJava predicate that keeps a Result only when its data is non-null; TransferDecider
 * applies it before SyncTablesExtractor.
 */
package app.sync;

import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class ResultNonNullFilter<T> implements io.reactivex.functions.Predicate {
    public static final ResultNonNullFilter instance = new ResultNonNullFilter<>();

    @Override
    public boolean test(Object o) {
        Result it = (Result) o;
        return it.data != null;
    }
}
