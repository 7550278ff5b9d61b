/*
 * Comparator over kotlin Pairs whose second element is a list of DownloadEpisode. It orders pairs
 * by a timestamp of the first episode in each list. Four shared instances cover update time and
 * download time, each ascending and descending, and the BY_ constants at the end are aliases for
 * the same four objects. An empty list counts as timestamp 0, so such a pair sorts before any
 * positive timestamp in ascending order and after it in descending order.
 */
package unnamed;

import fm.welvilin.audio.radio.podcast.data.model.DownloadEpisode;

import java.util.Comparator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class DownloadTimestampComparator<T> implements Comparator {
    /**
     * Type 0. These instances carry no state besides the type, so one object can serve every sort.
     */
    public static final DownloadTimestampComparator updateTimeAscending = new DownloadTimestampComparator(0);
    public static final DownloadTimestampComparator updateTimeDescending = new DownloadTimestampComparator(1);
    public static final DownloadTimestampComparator downloadTimeAscending = new DownloadTimestampComparator(2);
    public static final DownloadTimestampComparator downloadTimeDescending = new DownloadTimestampComparator(3);
    // Selects which timestamp and direction this comparator uses
    public final int type;

    public DownloadTimestampComparator(int i) {
        this.type = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Both arguments are cast unchecked, so anything other than a Pair whose second element is
        // a List throws ClassCastException.
        Pair pair = (Pair) obj;
        Pair pair2 = (Pair) obj2;
        DownloadEpisode downloadEpisode = null;
        long j = 0;
        long updateTimestamp;
        long updateTimestamp2;
        switch (this.type) {
            case 0:
                // getOrNull returns null for an empty list, and the else branch turns that into 0.
                DownloadEpisode downloadEpisode2 = (DownloadEpisode) CollectionsKt.getOrNull((List) pair.getSecond(), 0);
                if (downloadEpisode2 != null) {
                    updateTimestamp = downloadEpisode2.getUpdateTimestamp();
                } else {
                    updateTimestamp = 0;
                }
                DownloadEpisode downloadEpisode3 = (DownloadEpisode) CollectionsKt.getOrNull((List) pair2.getSecond(), 0);
                if (downloadEpisode3 != null) {
                    updateTimestamp2 = downloadEpisode3.getUpdateTimestamp();
                } else {
                    updateTimestamp2 = 0;
                }
                // Returns -1, 0 or 1 from comparing the longs, because a difference of two longs
                // would not fit an int. For example, 100 against 250 gives -1, and 250 against 250
                // gives 0.
                if (updateTimestamp < updateTimestamp2) {
                    return -1;
                }
                return updateTimestamp == updateTimestamp2 ? 0 : 1;
            case 1:
                // Descending order comes from swapping the roles, with pair2's timestamp read
                // first. For example, pair at 300 and pair2 at 100 gives 100 < 300, so the result
                // is -1 and the newer pair sorts first.
                DownloadEpisode downloadEpisode4 = (DownloadEpisode) CollectionsKt.getOrNull((List) pair2.getSecond(), 0);
                if (downloadEpisode4 != null) {
                    updateTimestamp = downloadEpisode4.getUpdateTimestamp();
                } else {
                    updateTimestamp = 0;
                }
                DownloadEpisode downloadEpisode5 = (DownloadEpisode) CollectionsKt.getOrNull((List) pair.getSecond(), 0);
                if (downloadEpisode5 != null) {
                    updateTimestamp2 = downloadEpisode5.getUpdateTimestamp();
                } else {
                    updateTimestamp2 = 0;
                }
                if (updateTimestamp < updateTimestamp2) {
                    return -1;
                }
                return updateTimestamp == updateTimestamp2 ? 0 : 1;
            case 2:
                // Same pattern on getDownloadTimestamp. j is preset to 0, so a missing episode for
                // pair2 needs no else branch.
                DownloadEpisode downloadEpisode6 = (DownloadEpisode) CollectionsKt.getOrNull((List) pair.getSecond(), 0);
                if (downloadEpisode6 != null) {
                    updateTimestamp2 = downloadEpisode6.getDownloadTimestamp();
                } else {
                    updateTimestamp2 = 0;
                }
                downloadEpisode = (DownloadEpisode) CollectionsKt.getOrNull((List) pair2.getSecond(), 0);
                if (downloadEpisode != null) {
                    j = downloadEpisode.getDownloadTimestamp();
                }
                if (updateTimestamp2 < j) {
                    return -1;
                }
                return updateTimestamp2 == j ? 0 : 1;
            case 3:
                // Download time descending, reading pair2 first as in case 1.
                DownloadEpisode downloadEpisode7 = (DownloadEpisode) CollectionsKt.getOrNull((List) pair2.getSecond(), 0);
                if (downloadEpisode7 != null) {
                    updateTimestamp2 = downloadEpisode7.getDownloadTimestamp();
                } else {
                    updateTimestamp2 = 0;
                }
                DownloadEpisode downloadEpisode8 = (DownloadEpisode) CollectionsKt.getOrNull((List) pair.getSecond(), 0);
                if (downloadEpisode8 != null) {
                    j = downloadEpisode8.getDownloadTimestamp();
                }
                if (updateTimestamp2 < j) {
                    return -1;
                }
                return updateTimestamp2 == j ? 0 : 1;
            default:
                // Reached only by a type outside 0 to 3.
                throw null;
        }
    }

    /** The names DownloadSorter sorts the downloaded channels by. */
    public static final DownloadTimestampComparator BY_UPDATE_ASC = updateTimeAscending;
    public static final DownloadTimestampComparator BY_UPDATE_DESC = updateTimeDescending;
    public static final DownloadTimestampComparator BY_DOWNLOAD_ASC = downloadTimeAscending;
    public static final DownloadTimestampComparator BY_DOWNLOAD_DESC = downloadTimeDescending;
}
