package cast.timeline;

import android.util.SparseIntArray;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Timeline;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A {@link Timeline} for remote media queues.
 */
public final class QueueTimeline extends Timeline {
    
    /**
     * Holds no items, so it has zero periods and zero windows.
     */
    public static final QueueTimeline EMPTY = new QueueTimeline(Collections.emptyList(), Collections.emptyMap());
    
    /**
     * These arrays are parallel: index i in each describes the i-th queue item, in queue order.
     */
    public final int[] ids;
    public final long[] durationsUs;
    public final long[] startPositionsUs;
    /**
     * Maps an item ID to its index; if an ID repeats, the later item's index wins.
     */
    public final SparseIntArray indexById;
    
    /**
     * Creates the timeline from a list of queue items and a map of content ID
     * to duration in microseconds.
     *
     * @param queue An ordered list of media items in the queue
     * @param durationsUs A map of content ID to the content media duration
     */
    public QueueTimeline(List<MediaQueueItem> queue, Map<String, Long> durationsUs) {
        int size = queue.size();
        indexById = new SparseIntArray(size);
        ids = new int[size];
        this.durationsUs = new long[size];
        startPositionsUs = new long[size];
        int index = 0;
        for (MediaQueueItem item : queue) {
            int id = item.getItemId();
            ids[index] = id;
            indexById.put(id, index);
            // Durations are looked up by content ID; start positions come from the item's start time in seconds.
            MediaInfo mediaInfo = item.getMedia();
            String contentId = mediaInfo.getContentId();
            long durationUs;
            if (durationsUs.containsKey(contentId)) {
                // A key mapped to a null value would throw here when unboxed, so map values must
                // be non-null.
                durationUs = durationsUs.get(contentId);
            } else {
                // Without a known duration, fall back to the stream duration, or unset if it is unknown.
                long durationMs = mediaInfo.getStreamDuration();
                // Converts milliseconds to microseconds, so 1500 becomes 1_500_000; an unknown
                // duration becomes TIME_UNSET.
                durationUs = durationMs != MediaInfo.UNKNOWN_DURATION ? C.msToUs(durationMs) : C.TIME_UNSET;
            }
            this.durationsUs[index] = durationUs;
            // Scales to microseconds and truncates, so 2.5 becomes 2_500_000.
            startPositionsUs[index] = (long) (item.getStartTime() * 1_000_000L);
            index += 1;
        }
    }
    
    @Override
    public int getIndexOfPeriod(Object uid) {
        // Any non-Integer uid, or an ID not in the queue, gives INDEX_UNSET.
        return !(uid instanceof Integer) ? C.INDEX_UNSET : indexById.get((int) uid, C.INDEX_UNSET);
    }
    
    @Override
    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
        int id = ids[periodIndex];
        // Each period is its own window, so its offset within the window is always 0.
        return period.set(id, id, periodIndex, durationsUs[periodIndex], 0);
    }
    
    @Override
    public int getPeriodCount() {
        return ids.length;
    }
    
    @Override
    public Object getUidOfPeriod(int periodIndex) {
        return ids[periodIndex];
    }
    
    @Override
    public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
        long durationUs = durationsUs[windowIndex];
        // An unknown duration marks the window as dynamic and not seekable.
        boolean isDynamic = durationUs == C.TIME_UNSET;
        // One window per period, so the first and last period index are both windowIndex.
        return window.set(
                ids[windowIndex], null, null,
                C.TIME_UNSET,
                C.TIME_UNSET,
                C.TIME_UNSET,
                !isDynamic,
                isDynamic,
                null,
                startPositionsUs[windowIndex],
                durationUs,
                windowIndex,
                windowIndex,
                0
        );
    }
    
    @Override
    public int getWindowCount() {
        return ids.length;
    }
    
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QueueTimeline)) {
            return false;
        }
        QueueTimeline other = (QueueTimeline) obj;
        // indexById is left out because it is built entirely from ids.
        return Arrays.equals(ids, other.ids) && Arrays.equals(durationsUs, other.durationsUs)
                && Arrays.equals(startPositionsUs, other.startPositionsUs);
    }
    
    @Override
    public int hashCode() {
        int result = Arrays.hashCode(ids);
        result = 31 * result + Arrays.hashCode(durationsUs);
        result = 31 * result + Arrays.hashCode(startPositionsUs);
        return result;
    }
    
}
