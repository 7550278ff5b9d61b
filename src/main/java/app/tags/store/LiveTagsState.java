/*
 * RxJava function that turns one BatchAction into an Observable of its tags. Action 5 clears both
 * index maps of the ChannelRecord at once. Every other action streams the batch data, and each
 * emitted Tag is applied to the index by TagBatchConsumer.
 */
package app.tags.store;

import app.data.prefs.BatchBuffer;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

public final class LiveTagsState<T, R> implements Function {
    public final TagsReducer reducer;
    public final ChannelRecord channelRecord;

    public LiveTagsState(TagsReducer tagsReducer, ChannelRecord channelRecord) {
        this.reducer = tagsReducer;
        this.channelRecord = channelRecord;
    }

    @Override
    public Object apply(Object o) {
        BatchBuffer.BatchAction batchAction = (BatchBuffer.BatchAction) o;
        ChannelRecord channelRecord = this.channelRecord;
        Observable result;
        // Action 5 wipes the whole index and emits nothing.
        if (batchAction.action == 5) {
            // The write lock keeps readers from seeing tagMap cleared while cidToTags is still
            // full.
            channelRecord.lock.writeLock().lock();
            try {
                channelRecord.tagMap.clear();
                channelRecord.cidToTags.clear();
            } finally {
                channelRecord.lock.writeLock().unlock();
            }
            result = io.reactivex.Observable.empty();
        } else {
            // The index changes only when the returned Observable is subscribed. Each tag is
            // applied in doOnNext as it is emitted, one at a time.
            result = Observable.fromIterable(batchAction.data).doOnNext(new TagBatchConsumer(batchAction, channelRecord));
        }
        return result;
    }
}
