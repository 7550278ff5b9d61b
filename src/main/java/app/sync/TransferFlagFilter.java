/*
 * Stateless RxJava predicate that keeps a transfer Result only when its TransferResult data exists
 * and its flag is true, so TransferDecider refetches only after a confirmed transfer.
 */
package app.sync;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.data.model.sync.TransferResult;

public final class TransferFlagFilter<T> implements io.reactivex.functions.Predicate {
    public static final TransferFlagFilter instance = new TransferFlagFilter<>();

    @Override
    public boolean test(Object o) {
        Result it = (Result) o;
        TransferResult data = (TransferResult) it.data;
        if (data == null || !data.getFlag()) {
            return false;
        }
        return true;
    }
}
