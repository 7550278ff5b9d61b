/*
 * Orders EpisodeGroup objects by their latest timestamp, newest first, using the same sign logic
 * as EpisodeTimestampComparator.
 */
package app.newrelease.episodes;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class GroupReleaseDateComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        Intrinsics.checkParameterIsNotNull((EpisodeGroup) o1, "group1");
        Intrinsics.checkParameterIsNotNull((EpisodeGroup) o2, "group2");
        long latestTimestamp = ((EpisodeGroup) o1).getLatestTimestamp();
        // The group with the larger latest timestamp sorts earlier. For 100 versus 300 the method
        // returns 1, placing group1 after group2.
        long diff = ((EpisodeGroup) o2).getLatestTimestamp() - latestTimestamp;
        return diff > 0 ? 1 : diff < 0 ? -1 : 0;
    }
}
