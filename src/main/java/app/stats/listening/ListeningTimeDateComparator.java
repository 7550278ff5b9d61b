package app.stats.listening;

import app.live.room.setup.broadcaster.CollectionUtils;
import fm.welvilin.audio.radio.podcast.data.model.stats.ListeningTime;

import java.util.Comparator;

/**
 * Orders ListeningTime values by their u_date through CollectionUtils.compareValues. Elements of
 * any other type fail the cast with ClassCastException.
 */
public final class ListeningTimeDateComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T t1, T t2) {
        return CollectionUtils.compareValues(((ListeningTime) t1).getU_date(), ((ListeningTime) t2).getU_date());
    }
}
