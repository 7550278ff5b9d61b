/*
 * Combines two ListeningTimeData values by merging ld1 into a fresh empty week, then merging ld2
 * on top. The week skeleton is present even when both inputs are empty.
 */
package app.stats.listening;

import fm.welvilin.audio.radio.podcast.data.model.stats.ListeningTimeData;
import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;

public final class MergeListeningTimeDataFunction<T1, T2, R> implements BiFunction {

    public static final MergeListeningTimeDataFunction INSTANCE = new MergeListeningTimeDataFunction();

    @Override
    public final Object apply(Object first, Object second) {
        ListeningTimeData ld1 = (ListeningTimeData) first;
        ListeningTimeData ld2 = (ListeningTimeData) second;
        Intrinsics.checkParameterIsNotNull(ld1, "ld1");
        Intrinsics.checkParameterIsNotNull(ld2, "ld2");
        // Merge order is empty week, then ld1, then ld2, so ld2 is applied last.
        return ListeningTimeData.Companion.merge(ListeningTimeData.Companion.merge(ListeningTimeData.Companion.createEmptyWeekData(), ld1), ld2);
    }
}
