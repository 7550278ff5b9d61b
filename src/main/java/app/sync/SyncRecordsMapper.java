/*
 * RxJava function that uploads a list of records through the sync service and emits the per-table
 * SyncBatch objects built from the reply. The list is sent in a map under the key record_list, and
 * an empty list makes no request and completes at once.
 */
package app.sync;

import fm.welvilin.audio.radio.podcast.data.model.sync.base.BaseRecord;
import fm.welvilin.audio.radio.podcast.data.sync.SyncManager;

import java.util.HashMap;
import java.util.List;

public final class SyncRecordsMapper<T, R> implements io.reactivex.functions.Function {
    public final SyncManager $syncManager;

    public SyncRecordsMapper(SyncManager syncManager) {
        this.$syncManager = syncManager;
    }

    @Override
    public Object apply(Object o) {
        List it = (List) o;
        it.size();
        HashMap<String, List<BaseRecord>> map = new HashMap<>();
        map.put("record_list", it);
        SyncManager syncManager = this.$syncManager;
        List records = map.get("record_list");
        io.reactivex.Observable observable;
        if (records != null) {
            if (records.isEmpty()) {
                // empty Observable
                observable = io.reactivex.Observable.empty();
            } else {
                // The call runs on the io scheduler, and replies whose record count differs are
                // dropped before RecordResultMapper indexes results by record position.
                observable = syncManager.syncService.syncRecords(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).filter(new RecordCountMatcher(records))
                        .flatMap(new RecordResultMapper(records), false, Integer.MAX_VALUE);
            }
        } else {
            observable = io.reactivex.Observable.empty();
        }
        return observable;
    }
}
