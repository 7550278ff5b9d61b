/*
 * Stateless RxJava function that expands a SyncData batch into a stream of its BaseRecord values,
 * one item per record.
 */
package app.sync;

import fm.welvilin.audio.radio.podcast.data.model.sync.base.BaseRecord;

import java.util.List;

import app.sync.push.model.SyncData;

public final class RecordListFlattener<T, R> implements io.reactivex.functions.Function {
    public static final RecordListFlattener instance = new RecordListFlattener<>();

    @Override
    public Object apply(Object o) {
        SyncData it = (SyncData) o;
        List<BaseRecord> values = it.value;
        // A null value list throws NullPointerException; PrepareDataMapper applies
        // RecordListNonEmptyFilter first to keep such batches out.
        if (values == null) {
            throw new NullPointerException();
        }
        return io.reactivex.Observable.fromIterable(values);
    }
}
