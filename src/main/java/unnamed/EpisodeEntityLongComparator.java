/*
 * Orders EpisodeEntity objects for Java sorting by one of two nullable Long timestamps, update or
 * download, in ascending or descending order. A null entity or a null timestamp counts as 0, so
 * such entries sort before every positive timestamp when ascending and after them when descending.
 * The four shared instances cover every combination. Descending kinds get their order by swapping
 * the two arguments, not by negating the result.
 */
package unnamed;

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;

import java.util.Comparator;

public final class EpisodeEntityLongComparator<T> implements Comparator {
    public static final EpisodeEntityLongComparator UPDATE_ASCENDING = new EpisodeEntityLongComparator(0);
    public static final EpisodeEntityLongComparator UPDATE_DESCENDING = new EpisodeEntityLongComparator(1);
    public static final EpisodeEntityLongComparator DOWNLOAD_ASCENDING = new EpisodeEntityLongComparator(2);
    public static final EpisodeEntityLongComparator DOWNLOAD_DESCENDING = new EpisodeEntityLongComparator(3);
    // Selects the timestamp and the sort direction; missing values count as 0.
    public final int kind;

    public EpisodeEntityLongComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                EpisodeEntity episodeEntity = (EpisodeEntity) obj;
                EpisodeEntity episodeEntity2 = (EpisodeEntity) obj2;
                Long timestamp;
                long otherValue = 0;
                // The Long is unboxed only after the null check, so a missing value becomes 0
                // instead of throwing. Example: timestamps 100 and null compare as 100 against 0
                // and return 1.
                long longValue = (episodeEntity == null || (timestamp = episodeEntity.getUpdateTimestamp()) == null) ? 0 : timestamp;
                if (!(episodeEntity2 == null || (timestamp = episodeEntity2.getUpdateTimestamp()) == null)) {
                    otherValue = timestamp;
                }
                // Explicit less and equal tests are used instead of subtraction, so timestamps far
                // apart cannot overflow the int result.
                return longValue < otherValue ? -1 : longValue == otherValue ? 0 : 1;
            case 1:
                // The arguments are read in reverse order here. Example: update timestamps 100
                // (first) and 200 (second) compare as 200 against 100 and return 1, so the 200
                // entry sorts first.
                EpisodeEntity episodeEntity3 = (EpisodeEntity) obj2;
                EpisodeEntity episodeEntity4 = (EpisodeEntity) obj;
                Long timestamp2;
                long otherValue2 = 0;
                long longValue2 = (episodeEntity3 == null || (timestamp2 = episodeEntity3.getUpdateTimestamp()) == null) ? 0 : timestamp2;
                if (!(episodeEntity4 == null || (timestamp2 = episodeEntity4.getUpdateTimestamp()) == null)) {
                    otherValue2 = timestamp2;
                }
                return longValue2 < otherValue2 ? -1 : longValue2 == otherValue2 ? 0 : 1;
            case 2:
                EpisodeEntity episodeEntity5 = (EpisodeEntity) obj;
                EpisodeEntity episodeEntity6 = (EpisodeEntity) obj2;
                Long timestamp3;
                long otherValue3 = 0;
                // Same rule as kind 0, but read from the download timestamp.
                long longValue3 = (episodeEntity5 == null || (timestamp3 = episodeEntity5.getDownloadTimestamp()) == null) ? 0 : timestamp3;
                if (!(episodeEntity6 == null || (timestamp3 = episodeEntity6.getDownloadTimestamp()) == null)) {
                    otherValue3 = timestamp3;
                }
                return longValue3 < otherValue3 ? -1 : longValue3 == otherValue3 ? 0 : 1;
            case 3:
                EpisodeEntity episodeEntity7 = (EpisodeEntity) obj2;
                EpisodeEntity episodeEntity8 = (EpisodeEntity) obj;
                Long timestamp4;
                long otherValue4 = 0;
                long longValue4 = (episodeEntity7 == null || (timestamp4 = episodeEntity7.getDownloadTimestamp()) == null) ? 0 : timestamp4;
                if (!(episodeEntity8 == null || (timestamp4 = episodeEntity8.getDownloadTimestamp()) == null)) {
                    otherValue4 = timestamp4;
                }
                return longValue4 < otherValue4 ? -1 : longValue4 == otherValue4 ? 0 : 1;
            default:
                throw null;
        }
    }
}
