/*
 * Orders Kotlin Pair groups whose second value is a list of Episode objects, dating each group by
 * the release date of the first episode in its list. Kinds 0 and 2 sort newest first and kind 1
 * sorts oldest first. The three typed constants at the end expose these instances to callers that
 * need a Comparator of Pair<String, List<Episode>>. Every list must be non-empty and its first
 * episode must have a release date, or the comparison throws.
 */
package unnamed;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import java.util.Comparator;
import java.util.Date;
import java.util.List;

import kotlin.Pair;

public final class PairEpisodeReleaseDateComparator<T> implements Comparator {
    public static final PairEpisodeReleaseDateComparator NEWEST_FIRST = new PairEpisodeReleaseDateComparator(0);
    public static final PairEpisodeReleaseDateComparator OLDEST_FIRST = new PairEpisodeReleaseDateComparator(1);
    public static final PairEpisodeReleaseDateComparator NEWEST_FIRST_ALT = new PairEpisodeReleaseDateComparator(2);
    // Selects the sort direction by the release date of each pair's first episode.
    public final int kind;

    public PairEpisodeReleaseDateComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Pair pair = (Pair) obj;
                Pair pair2 = (Pair) obj2;
                // Only get(0) is read, so a group is dated by the episode its list holds first;
                // the rest of the list is not searched for a newer date. Example: pairs dated 1000
                // ms (o1) and 2000 ms (o2) return 1, which puts the 2000 ms group first.
                Date releaseDate = ((Episode) ((List) pair2.getSecond()).get(0)).getReleaseDate();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) releaseDate, "o2.second[0].releaseDate");
                long time = releaseDate.getTime();
                Date releaseDate2 = ((Episode) ((List) pair.getSecond()).get(0)).getReleaseDate();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) releaseDate2, "o1.second[0].releaseDate");
                long time2 = releaseDate2.getTime();
                return time < time2 ? -1 : time == time2 ? 0 : 1;
            case 1:
                Pair pair3 = (Pair) obj;
                Pair pair4 = (Pair) obj2;
                // Natural order: the same pairs return -1, which keeps the 1000 ms group first.
                Date releaseDate3 = ((Episode) ((List) pair3.getSecond()).get(0)).getReleaseDate();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) releaseDate3, "o1.second[0].releaseDate");
                long time3 = releaseDate3.getTime();
                Date releaseDate4 = ((Episode) ((List) pair4.getSecond()).get(0)).getReleaseDate();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) releaseDate4, "o2.second[0].releaseDate");
                long time4 = releaseDate4.getTime();
                return time3 < time4 ? -1 : time3 == time4 ? 0 : 1;
            case 2:
                // Reads o2 before o1 just as kind 0 does, so it gives the same newest-first order.
                Pair pair5 = (Pair) obj2;
                Pair pair6 = (Pair) obj;
                Date releaseDate5 = ((Episode) ((List) pair5.getSecond()).get(0)).getReleaseDate();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) releaseDate5, "o2.second[0].releaseDate");
                long time5 = releaseDate5.getTime();
                Date releaseDate6 = ((Episode) ((List) pair6.getSecond()).get(0)).getReleaseDate();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) releaseDate6, "o1.second[0].releaseDate");
                long time6 = releaseDate6.getTime();
                return time5 < time6 ? -1 : time5 == time6 ? 0 : 1;
            default:
                throw null;
        }
    }

    /** The orders of the (cid, episodes) groups under the names the new-release list picks them by. */
    @SuppressWarnings("unchecked")
    public static final Comparator<Pair<String, List<Episode>>> PAIR_SUBSCRIBE_EPISODE_DESC_COMPARATOR = NEWEST_FIRST;
    @SuppressWarnings("unchecked")
    public static final Comparator<Pair<String, List<Episode>>> PAIR_SUBSCRIBE_EPISODE_ASC_COMPARATOR = OLDEST_FIRST;
    @SuppressWarnings("unchecked")
    public static final Comparator<Pair<String, List<Episode>>> PAIR_SUBSCRIBE_EPISODE_DEFAULT_ASC_COMPARATOR = NEWEST_FIRST_ALT;
}
