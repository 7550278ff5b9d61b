package app.stats.listening;

import fm.welvilin.audio.radio.podcast.data.model.stats.ListeningTimeData;
import o3.a.i0.i;
import p3.u.b.p;

/**
 * Lays a result over a fresh empty week.
 */
public final class MergeWithEmptyWeekFunction<T, R> implements i<T, R> {

    public static final MergeWithEmptyWeekFunction INSTANCE = new MergeWithEmptyWeekFunction();

    @Override
    public final Object apply(Object o) {
        ListeningTimeData listeningTimeData = (ListeningTimeData) o;
        p.d(listeningTimeData, "right");
        // The empty week is the left argument and the loaded data the right one. Keep that order.
        return ListeningTimeData.Companion.merge(ListeningTimeData.Companion.createEmptyWeekData(), listeningTimeData);
    }
}
