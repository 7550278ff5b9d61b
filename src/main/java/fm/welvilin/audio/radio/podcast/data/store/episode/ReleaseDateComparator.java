/*
 * Compares episodes by getReleaseDate().getTime(), with two shared instances for the two
 * directions that LoadedChannelEids passes to sortedWith.
 */
package fm.welvilin.audio.radio.podcast.data.store.episode;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import java.util.Comparator;

/* Orders episodes by release date: mode 0 newest first, mode 1 oldest first. */
public final class ReleaseDateComparator<T> implements Comparator {
    public static final ReleaseDateComparator RELEASE_DATE_DESC = new ReleaseDateComparator(0);
    public static final ReleaseDateComparator RELEASE_DATE_ASC = new ReleaseDateComparator(1);
    /**
     * Only 0 and 1 are handled; any other mode reaches throw null, which throws
     * NullPointerException on the first compare.
     */
    public final int mode;

    public ReleaseDateComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Mode 1 compares the first episode's time with the second's, so earlier dates sort first.
        int i = this.mode;
        int i2 = 1;
        if (i != 0) {
            if (i == 1) {
                Episode episode = (Episode) obj;
                Episode episode2 = (Episode) obj2;
                Episode episode3 = episode;
                long time = episode3.getReleaseDate().getTime();
                Episode episode4 = episode2;
                long time2 = episode4.getReleaseDate().getTime();
                if (time < time2) {
                    return -1;
                }
                if (time == time2) {
                    return 0;
                }
                return 1;
            }
            throw null;
        }
        // Mode 0 swaps the operands: with a at 100 ms and b at 200 ms, time3 is 200 and time4 is
        // 100, so the result is 1 and a sorts after b.
        Episode episode5 = (Episode) obj;
        Episode episode6 = (Episode) obj2;
        Episode episode7 = episode6;
        long time3 = episode7.getReleaseDate().getTime();
        Episode episode8 = episode5;
        long time4 = episode8.getReleaseDate().getTime();
        if (time3 < time4) {
            return -1;
        }
        if (time3 == time4) {
            i2 = 0;
        }
        return i2;
    }
}
