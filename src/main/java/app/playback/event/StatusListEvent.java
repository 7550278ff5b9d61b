/*
 * Event carrying an enabled flag, a list of channel statuses and a count, with getCids projecting
 * the statuses to their channel ids. The second constructor follows Kotlin default-argument
 * handling and sets count to 0 when the mask asks for it.
 */
package app.playback.event;

import app.sync.state.ChannelStatus;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class StatusListEvent extends BaseEvent {
    public final boolean enabled;
    public final List<ChannelStatus> statuses;
    public final int count;

    public StatusListEvent(boolean enabledFlags, List<ChannelStatus> statusesList, int statusCount) {
        Intrinsics.checkParameterIsNotNull(statusesList, "statusList");
        this.enabled = enabledFlags;
        this.statuses = statusesList;
        this.count = statusCount;
    }

    /**
     * Returns a new list of cids in status order, sized up front to the number of statuses; an
     * empty status list gives an empty result.
     */
    public final List<String> getCids() {
        Iterable statusList = statuses;
        List<String> statusCids = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(statusList, 10));
        for (ChannelStatus statusi : (Iterable<ChannelStatus>)statusList) {
            statusCids.add(statusi.getCid());
        }
        return statusCids;
    }

    /**
     * Takes a raw List, assigned unchecked. Example: mask 4 with statusCount 7 gives count 0,
     * while mask 0 or 1 keeps 7.
     */
    public StatusListEvent(boolean enabledFlags, List statusesList, int statusCount, int defaultsMask) {
        Intrinsics.checkParameterIsNotNull(statusesList, "statusList");
        // Default-argument mask: bit 4 selects the default count of 0
        int resolvedCount = (defaultsMask & 4) != 0 ? 0 : statusCount;
        this.enabled = enabledFlags;
        this.statuses = statusesList;
        this.count = resolvedCount;
    }
}
