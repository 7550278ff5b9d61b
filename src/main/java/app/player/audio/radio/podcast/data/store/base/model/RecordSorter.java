/*
 * Holds a limit, a sort index and an episode list guarded by a read-write lock, though none of its
 * own methods read them. Its static parts do the work: one helper links an item to its episode,
 * and one comparator array is shared by every instance.
 */
package app.player.audio.radio.podcast.data.store.base.model;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.player.EpisodeItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.data.helpers.EpisodeUtils;

public class RecordSorter {

    public static final LongComparator[] comparators = new LongComparator[]{new DescendingComparator(), new AscendingComparator()};
    public final ReadWriteLock lock;
    public final int limit;
    public final ArrayList<EpisodeItem> items;
    public int sortBy;

    public RecordSorter(int limit, int sortBy) {
        this.limit = limit;
        this.sortBy = sortBy;
        this.lock = new ReentrantReadWriteLock();
        this.items = new ArrayList();
    }

    /**
     * Looks up the episode matching the item's eid; the item is changed only when EpisodeUtils
     * judges that episode valid, and otherwise keeps its old episode.
     */
    public static void attachEpisode(List list, EpisodeItem item) throws Exception {
        Episode episode = EpisodeUtils.findEpisodeByEid(list, item.eid);
        if (EpisodeUtils.isValidEpisode(episode)) {
            item.episode = episode;
        }

    }

    public static final class DescendingComparator implements LongComparator {
        @Override
        public long compare(long lhs, long rhs) {
            // Positive when lhs is larger, e.g. compare(5, 3) = 2.
            return lhs - rhs;
        }
    }

    public static final class AscendingComparator implements LongComparator {
        @Override
        public long compare(long lhs, long rhs) {
            // Reversed sign, e.g. compare(5, 3) = -2.
            return rhs - lhs;
        }
    }

    public interface LongComparator {
        long compare(long first, long second);
    }
}
