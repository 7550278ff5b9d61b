/*
 * Holds one batch of records for a sync table together with its SyncInfo and a priority that stays
 * mutable after construction.
 */
package app.sync.push.model;

import fm.welvilin.audio.radio.podcast.data.model.sync.SyncInfo;
import fm.welvilin.audio.radio.podcast.data.model.sync.base.BaseRecord;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RecordBatch {
    public final SyncInfo info;
    public final List<BaseRecord> records;
    public int priority;

    public RecordBatch(SyncInfo syncInfo, List list, int priority, int mask) {
        Intrinsics.checkParameterIsNotNull(syncInfo, "info");
        Intrinsics.checkParameterIsNotNull(list, "records");
        // bit 4 of mask selects the default value (1) for priority
        int resolvedPriority = (mask & 4) != 0 ? 1 : priority;
        this.info = syncInfo;
        this.records = list;
        this.priority = resolvedPriority;
    }
}
