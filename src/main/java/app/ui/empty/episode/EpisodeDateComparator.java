/*
 * Sorts episodes newest release first. A missing date counts as 0, so it sorts as oldest, and
 * equal dates fall back to title order.
 */
package app.ui.empty.episode;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import java.util.Comparator;

public class EpisodeDateComparator implements Comparator<Episode> {
    @Override
    public int compare(Episode a, Episode b) {
        long d1 = a.getReleaseDate() != null ? a.getReleaseDate().getTime() : 0;
        long d2 = b.getReleaseDate() != null ? b.getReleaseDate().getTime() : 0;
        if (d1 == d2) {
            return a.getTitle().compareTo(b.getTitle());
        }
        return (d2 - d1 > 0) ? 1 : -1;
    }
}
