/*
 * RxJava function that turns one map entry, a String table key with a list value, into a
 * RecordBatch for that table. The SyncInfo is looked up in the captured map under the same key,
 * and RecordFactory builds typed records from the entry's raw list.
 */
package app.sync;

import fm.welvilin.audio.radio.podcast.data.model.sync.RecordFactory;
import fm.welvilin.audio.radio.podcast.data.model.sync.SyncInfo;
import fm.welvilin.audio.radio.podcast.data.model.sync.base.BaseRecord;

import java.util.List;
import java.util.Map;

import app.sync.push.model.RecordBatch;

public final class TableRecordsMapper<T, R> implements io.reactivex.functions.Function<T, R> {
    public final Map $map;

    public TableRecordsMapper(Map map) {
        this.$map = map;
    }

    @Override
    public Object apply(Object o) {
        Map.Entry entry = (Map.Entry) o;
        Object obj = this.$map.get(entry.getKey());
        if (obj != null) {
            SyncInfo syncInfo = (SyncInfo) obj;
            List<BaseRecord> createRecordList = RecordFactory.INSTANCE.createRecordList((String) entry.getKey(), (List) entry.getValue());
            syncInfo.getTableName();
            createRecordList.size();
            return new RecordBatch(syncInfo, createRecordList, 0, 4);
        }
        // A key that is missing from the captured map, or mapped to null, throws
        // NullPointerException and errors the stream.
        throw new NullPointerException();
    }
}
