/*
 * Orders Episode objects by release date, newest first for kind 0 and oldest first for kind 1,
 * comparing the dates' millisecond values. Unlike the entity comparators, nothing is given a
 * default. A null episode or a null release date makes Kotlin's null check throw partway through
 * the sort.
 */
package unnamed;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import java.util.Comparator;
import java.util.Date;

public final class EpisodeReleaseDateComparator<T> implements Comparator {
    public static final EpisodeReleaseDateComparator NEWEST_FIRST = new EpisodeReleaseDateComparator(0);
    public static final EpisodeReleaseDateComparator OLDEST_FIRST = new EpisodeReleaseDateComparator(1);
    // Selects the sort direction by release date.
    public final int kind;

    public EpisodeReleaseDateComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The second argument is read first, so the result has the sign of o2's time minus
                // o1's. Example: dates of 1000 ms and 2000 ms as (o1, o2) return 1, which puts the
                // 2000 ms episode first.
                Episode episode = (Episode) obj2;
                Episode episode2 = (Episode) obj;
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) episode, "o2");
                Date releaseDate = episode.getReleaseDate();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) releaseDate, "o2.releaseDate");
                long time = releaseDate.getTime();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) episode2, "o1");
                Date releaseDate2 = episode2.getReleaseDate();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) releaseDate2, "o1.releaseDate");
                long time2 = releaseDate2.getTime();
                return time < time2 ? -1 : time == time2 ? 0 : 1;
            case 1:
                // Natural order: the same pair (1000 ms, 2000 ms) returns -1, which keeps the
                // earlier episode first.
                Episode episode3 = (Episode) obj;
                Episode episode4 = (Episode) obj2;
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) episode3, "o1");
                Date releaseDate3 = episode3.getReleaseDate();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) releaseDate3, "o1.releaseDate");
                long time3 = releaseDate3.getTime();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) episode4, "o2");
                Date releaseDate4 = episode4.getReleaseDate();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) releaseDate4, "o2.releaseDate");
                long time4 = releaseDate4.getTime();
                return time3 < time4 ? -1 : time3 == time4 ? 0 : 1;
            default:
                throw null;
        }
    }

    /** The two orders under the names EpisodeBundleToPagesMapper reads (kind 0 and kind 1). */
    public static final EpisodeReleaseDateComparator modeZero = NEWEST_FIRST;
    /**
     * modeOne is the same instance as OLDEST_FIRST, so the two names always sort the same way.
     */
    public static final EpisodeReleaseDateComparator modeOne = OLDEST_FIRST;
}
