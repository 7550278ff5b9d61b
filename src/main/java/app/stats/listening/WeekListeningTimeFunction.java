/*
 * Supplies week listening data for one stats type. Data read from the cache passes through
 * unchanged. When the input equals the empty sentinel that ListeningTimeSource emits on a cache
 * miss, it loads the latest data for a window ending before the calendar's current time and pads
 * it to a full week.
 */
package app.stats.listening;

import fm.welvilin.audio.radio.podcast.data.model.stats.ListeningTimeData;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public final class WeekListeningTimeFunction<T, R> implements Function {
    public final ListeningDataManager cache;
    /**
     * Read when apply runs, not at construction, so changes made to this calendar after
     * construction move the query window.
     */
    public final Calendar currentCalendar;
    public final int type;

    public WeekListeningTimeFunction(ListeningDataManager listeningDataManager, Calendar calendar, int type) {
        this.cache = listeningDataManager;
        this.currentCalendar = calendar;
        this.type = type;
    }

    @Override
    public final Object apply(Object o) {
        ListeningTimeData it = (ListeningTimeData) o;
        Intrinsics.checkParameterIsNotNull(it, "it");
        io.reactivex.Observable result;
        // Equality with the sentinel, not emptiness of the contents, decides whether data is
        // loaded.
        if (Intrinsics.areEqual((Object) it, (Object) ListeningTimeData.Companion.getEmptyListeningTimeData())) {
            Calendar calendar = this.currentCalendar;
            Intrinsics.checkExpressionValueIsNotNull((Object) calendar, "currentCalendar");
            // 604800000 ms is 7 × 86,400,000 and 172800000 ms is 2 × 86,400,000. With the calendar
            // at 1,000,000,000,000 ms, start is 999,395,200,000 and end is 999,827,200,000.
            long start = calendar.getTimeInMillis() - 604800000L;
            Calendar calendar1 = this.currentCalendar;
            Intrinsics.checkExpressionValueIsNotNull((Object) calendar1, "currentCalendar");
            long end = calendar1.getTimeInMillis() - 172800000L;
            // nothing cached: load seven days back up to two days back
            result = this.cache.getListeningLatestData(this.type, start, end).map(MergeWithEmptyWeekFunction.INSTANCE);
        } else {
            // Cached data is emitted as it is, without merging into an empty week.
            result = io.reactivex.Observable.just(it);
        }
        return result;
    }
}
