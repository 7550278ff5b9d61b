/*
 * Stateless RxJava predicate that keeps a Result only when its data field is non-null, so later
 * steps can read it.
 */
package app.sync;

import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class NonNullDataFilter<T> implements io.reactivex.functions.Predicate {
    public static final NonNullDataFilter instance = new NonNullDataFilter<>();

    @Override
    public boolean test(Object o) {
        Result it = (Result) o;
        return it.data != null;
    }
}
