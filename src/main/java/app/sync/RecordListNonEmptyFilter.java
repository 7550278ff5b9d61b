/*
 * Stateless RxJava predicate that keeps a SyncData batch only when its value list is non-null and
 * holds at least one record.
 */
package app.sync;

import fm.welvilin.audio.radio.podcast.data.model.sync.base.BaseRecord;

import java.util.Collection;
import java.util.List;

import app.sync.push.model.SyncData;

public final class RecordListNonEmptyFilter<T> implements io.reactivex.functions.Predicate {
    public static final RecordListNonEmptyFilter instance = new RecordListNonEmptyFilter<>();

    @Override
    public boolean test(Object o) {
        SyncData it = (SyncData) o;
        List<BaseRecord> values = it.value;
        if (values != null) {
            values.size();
        }
        Collection list = it.value;
        // Dropping null lists here stops RecordListFlattener, which throws on null, from failing
        // the stream; empty lists would yield nothing anyway.
        if (list == null || list.isEmpty()) {
            return false;
        }
        return true;
    }
}
