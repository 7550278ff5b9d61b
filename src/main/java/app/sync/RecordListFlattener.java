package app.sync;

import fm.welvilin.audio.radio.podcast.data.model.sync.base.BaseRecord;

import java.util.List;

import app.sync.push.model.SyncData;

public final class RecordListFlattener<T, R> implements o3.a.i0.i {
    public static final RecordListFlattener instance = new RecordListFlattener<>();

    @Override
    public Object apply(Object o) {
        SyncData it = (SyncData) o;
        List<BaseRecord> values = it.values;
        // Null values throws NullPointerException. RecordListNonEmptyFilter runs ahead of it in
        // PrepareDataMapper.
        if (values == null) {
            throw new NullPointerException();
        }
        return o3.a.s.a(values);
    }
}
