/*
 * Pads one ListeningTimeData by merging it into a fresh empty week. WeekListeningTimeFunction
 * applies it to data loaded after a cache miss.
 */
package app.stats.listening;

import fm.welvilin.audio.radio.podcast.data.model.stats.ListeningTimeData;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class MergeWithEmptyWeekFunction<T, R> implements Function<T, R> {

    public static final MergeWithEmptyWeekFunction INSTANCE = new MergeWithEmptyWeekFunction();

    @Override
    public final Object apply(Object o) {
        ListeningTimeData listeningTimeData = (ListeningTimeData) o;
        Intrinsics.checkParameterIsNotNull(listeningTimeData, "right");
        // A new empty week is created on every call, so results never share the skeleton.
        return ListeningTimeData.Companion.merge(ListeningTimeData.Companion.createEmptyWeekData(), listeningTimeData);
    }
}
