/*
 * RxJava predicate that checks a server SyncResult against the records that were sent. It passes
 * only when the reply's record list is non-empty and has exactly as many entries as the captured
 * list, because RecordResultMapper indexes replies by record position.
 */
package app.sync;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.data.model.sync.RecordResult;
import fm.welvilin.audio.radio.podcast.data.model.sync.SyncResult;

import java.util.List;

public final class RecordCountMatcher<T> implements io.reactivex.functions.Predicate {
    public final List $records;

    public RecordCountMatcher(List list) {
        this.$records = list;
    }

    @Override
    public boolean test(Object o) {
        Result it = (Result) o;
        // -1 marks missing data or a missing list, and both fail; a present but empty list gives
        // 0, which also fails.
        int i = -1;
        SyncResult data = (SyncResult) it.data;
        if (data != null) {
            List<RecordResult> recordList = data.getRecordList();
            if (recordList != null) {
                i = recordList.size();
            }
        }
        if (i <= 0 || this.$records.size() != i) {
            return false;
        }
        return true;
    }
}
