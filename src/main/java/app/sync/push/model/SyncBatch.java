/*
 * Groups the request and response pairs pushed for one sync table, with a forced flag that
 * PushApplier sets before the batch is applied.
 */
package app.sync.push.model;

import fm.welvilin.audio.radio.podcast.data.model.sync.SyncInfo;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SyncBatch {
    public boolean forced;
    public final SyncInfo info;
    public final ArrayList<SyncItem> items;

    public SyncBatch(SyncInfo syncInfo, boolean forced, int mask) {
        Intrinsics.checkParameterIsNotNull(syncInfo, "info");
        // bit 2 of mask selects the default value (false) for forced
        boolean resolvedForced = (mask & 2) != 0 ? false : forced;
        this.info = syncInfo;
        this.forced = resolvedForced;
        // Every new batch starts with an empty list that callers fill through the public field.
        this.items = new ArrayList<>();
    }
}
