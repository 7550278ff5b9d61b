/*
 * Comparator over Episode ordering by release date in milliseconds. Types 0 and 2 read the second
 * episode's date first, which puts the newest first; type 1 reads the first episode's date first,
 * which puts the oldest first. The constants at the end expose these as DESC_COMPARATOR (type 0),
 * ASC_COMPARATOR (type 1) and DEFAULT_COMPARATOR (type 2).
 */
package unnamed;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import java.util.Comparator;
import java.util.Date;

public final class EpisodeReleaseDateComparator2<T> implements Comparator {
    public static final EpisodeReleaseDateComparator2 releaseDateAscending = new EpisodeReleaseDateComparator2(0);
    public static final EpisodeReleaseDateComparator2 releaseDateDescending = new EpisodeReleaseDateComparator2(1);
    public static final EpisodeReleaseDateComparator2 releaseDateReverse = new EpisodeReleaseDateComparator2(2);
    // Selects which ordering this comparator applies
    public final int type;

    public EpisodeReleaseDateComparator2(int i) {
        this.type = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Episode episode = (Episode) obj;
        Episode episode2 = (Episode) obj2;
        long time;
        long time2;
        switch (this.type) {
            case 0:
                // Each release date must be non-null, or getTime throws. Example for type 0:
                // episode at 2000 and episode2 at 1000 gives 1000 < 2000, so -1 and the later
                // release sorts first.
                Date releaseDate = episode2.getReleaseDate();
                time = releaseDate.getTime();
                Date releaseDate2 = episode.getReleaseDate();
                time2 = releaseDate2.getTime();
                if (time < time2) {
                    return -1;
                }
                return time == time2 ? 0 : 1;
            case 1:
                // Example for type 1: episode at 1000 and episode2 at 2000 returns -1, so the
                // earlier release sorts first.
                Date releaseDate3 = episode.getReleaseDate();
                time = releaseDate3.getTime();
                Date releaseDate4 = episode2.getReleaseDate();
                time2 = releaseDate4.getTime();
                if (time < time2) {
                    return -1;
                }
                if (time == time2) {
                    return 0;
                }
                return 1;
            case 2:
                // Same comparison as type 0, held as a separate instance.
                Date releaseDate5 = episode2.getReleaseDate();
                time = releaseDate5.getTime();
                Date releaseDate6 = episode.getReleaseDate();
                time2 = releaseDate6.getTime();
                if (time < time2) {
                    return -1;
                }
                return time == time2 ? 0 : 1;
            default:
                throw null;
        }
    }

    /** The orders under the names the new-release list picks them by: newest first, oldest first, default (newest first). */
    @SuppressWarnings("unchecked")
    public static final Comparator<Episode> DESC_COMPARATOR = releaseDateAscending;
    @SuppressWarnings("unchecked")
    public static final Comparator<Episode> ASC_COMPARATOR = releaseDateDescending;
    @SuppressWarnings("unchecked")
    public static final Comparator<Episode> DEFAULT_COMPARATOR = releaseDateReverse;
}
