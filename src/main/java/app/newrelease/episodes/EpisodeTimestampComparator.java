/*
 * Orders Episode objects by timestamp, newest first.
 */
package app.newrelease.episodes;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeTimestampComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        Intrinsics.checkParameterIsNotNull((Episode) o1, "episode1");
        Intrinsics.checkParameterIsNotNull((Episode) o2, "episode2");
        long timestamp = ((Episode) o1).getTimestamp();
        // Subtracting the first timestamp from the second gives descending order. For 5 and 9 the
        // diff is 4 and the method returns 1, so episode1 sorts after episode2. Equal timestamps
        // return 0.
        long diff = ((Episode) o2).getTimestamp() - timestamp;
        return diff > 0 ? 1 : diff < 0 ? -1 : 0;
    }
}
