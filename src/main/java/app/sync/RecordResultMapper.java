/*
 * RxJava function that pairs each sent record with the server's RecordResult at the same index and
 * groups the pairs into SyncBatch objects, one per table name. Batches are seeded from the reply's
 * table list. A record whose table is not in that list gets a new batch whose SyncInfo holds only
 * the name. The stream emits every batch, including listed tables that received no records.
 */
package app.sync;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.data.model.sync.RecordResult;
import fm.welvilin.audio.radio.podcast.data.model.sync.SyncInfo;
import fm.welvilin.audio.radio.podcast.data.model.sync.SyncResult;
import fm.welvilin.audio.radio.podcast.data.model.sync.base.BaseRecord;
import fm.welvilin.audio.radio.podcast.data.model.sync.extension.RecordExtensionKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import app.live.room.setup.broadcaster.CollectionUtils;
import app.sync.push.model.SyncBatch;
import app.sync.push.model.SyncItem;

public final class RecordResultMapper<T, R> implements io.reactivex.functions.Function {
    public final List $records;

    public RecordResultMapper(List list) {
        this.$records = list;
    }

    @Override
    public Object apply(Object o) {
        Result result = (Result) o;
        SyncResult data = (SyncResult) result.data;
        Iterable tableList;
        if (data == null || (tableList = data.getTableList()) == null) {
            tableList = new ArrayList<>();
        }
        // Initial capacity comes from CollectionUtils over at most the first ten tables and is
        // raised to 16 when lower; it only sizes the map and does not limit how many tables are
        // stored.
        int capacity = CollectionUtils.capacityFor(CollectionUtils.take(tableList, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        HashMap tablesByName = new LinkedHashMap<>(capacity);
        for (SyncInfo info : (Iterable<SyncInfo>) tableList) {
            // When table names repeat, only the batch for the last SyncInfo with that name is
            // kept.
            tablesByName.put(info.getTableName(), new SyncBatch(info, false, 2));
        }
        // Emission order follows this HashMap's iteration, not the order of the table list.
        HashMap batches = new HashMap<>(tablesByName);
        // Each record is paired with the server result at the same index, grouped by table
        int size = this.$records.size();
        for (int index = 0; index < size; index++) {
            BaseRecord record = (BaseRecord) this.$records.get(index);
            SyncBatch batch = (SyncBatch) batches.get(RecordExtensionKt.getTableName(record));
            if (batch == null) {
                String tableName = RecordExtensionKt.getTableName(record);
                SyncInfo info = new SyncInfo(tableName, null, null);
                batch = new SyncBatch(info, false, 2);
                batches.put(RecordExtensionKt.getTableName(record), batch);
            }
            ArrayList<SyncItem> items = batch.items;
            SyncResult resultData = (SyncResult) result.data;
            List<RecordResult> recordList;
            if (resultData != null) {
                recordList = resultData.getRecordList();
            } else {
                recordList = null;
            }
            if (recordList == null) {
                // RecordCountMatcher upstream passes only replies whose list size equals the sent
                // count, which keeps get(index) in range.
                throw new NullPointerException();
            }
            RecordResult recordResult = recordList.get(index);
            items.add(new SyncItem(record, recordResult));
        }
        return io.reactivex.Observable.fromIterable(batches.values());
    }
}
