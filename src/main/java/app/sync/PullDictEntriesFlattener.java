/*
 * Stateless RxJava function that turns a pulled Result holding PullRecords into a stream of the
 * entries of its dict map, one item per key.
 */
package app.sync;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.data.model.sync.PullRecords;

public final class PullDictEntriesFlattener<T, R> implements io.reactivex.functions.Function {
    public static final PullDictEntriesFlattener instance = new PullDictEntriesFlattener<>();

    @Override
    public Object apply(Object o) {
        Result it = (Result) o;
        Object data = it.data;
        // Null data throws NullPointerException and errors the stream; PullDictNonEmptyFilter
        // rejects such results.
        if (data == null) {
            throw new NullPointerException();
        }
        return io.reactivex.Observable.fromIterable(((PullRecords) data).getDict().entrySet());
    }
}
