/*
 * RxJava function that turns one SyncProvider into a flat stream of its pending BaseRecord items.
 */
package app.sync;

import fm.welvilin.audio.radio.podcast.data.sync.SyncManager;

import app.sync.push.model.SyncProvider;

public final class PrepareDataMapper<T, R> implements io.reactivex.functions.Function {
    public final SyncManager $syncManager;

    public PrepareDataMapper(SyncManager syncManager) {
        this.$syncManager = syncManager;
    }

    @Override
    public Object apply(Object o) {
        SyncProvider it = (SyncProvider) o;
        // Batches from prepareData with a null or empty value list are dropped before flattening,
        // because RecordListFlattener throws on a null list; flatMap runs with unbounded
        // concurrency.
        io.reactivex.Observable records = it.prepareData().filter(RecordListNonEmptyFilter.instance).flatMap(RecordListFlattener.instance, false, Integer.MAX_VALUE);
        return records;
    }
}
