/*
 * RxJava function that asks the sync service to pull records for a list of items, sent as one
 * string built by AppUtils.joinStrings with a comma separator.
 */
package app.sync;

import fm.welvilin.audio.radio.podcast.data.sync.SyncManager;

import java.util.List;

import app.deeplink.AppUtils;

public final class RecordPullMapper<T, R> implements io.reactivex.functions.Function {
    public final SyncManager $syncManager;

    public RecordPullMapper(SyncManager syncManager) {
        this.$syncManager = syncManager;
    }

    @Override
    public Object apply(Object o) {
        List it = (List) o;
        Thread currentThread = Thread.currentThread();
        currentThread.getName();
        String joinStrings = AppUtils.joinStrings(",", it);
        // The timestamp is the current epoch milliseconds as a decimal string, and the request is
        // subscribed on the io scheduler so the network call does not run on the calling thread.
        return this.$syncManager.syncService.pullRecords(joinStrings, String.valueOf(System.currentTimeMillis())).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }
}
