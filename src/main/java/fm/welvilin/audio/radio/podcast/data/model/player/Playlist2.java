/*
 * Holds two kinds of playlist state: a flat current play list with a position (mEpisodeList,
 * mEpisodeIndex), and per-cid lists of EpisodeItem kept in RecordSorter objects inside mPlaylist.
 * Each per-cid method first fetches or creates that cid's RecordSorter. The copying readers take
 * its read lock and return fresh collections, while the writers take its write lock and change
 * items in place. update inserts each item at its place by timestamp using the comparator selected
 * by sortBy, and updateOrder flips that order by reversing the list.
 */
package fm.welvilin.audio.radio.podcast.data.model.player;

import androidx.annotation.NonNull;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.player.audio.radio.podcast.data.store.base.model.EpisodeAttacher;
import app.player.audio.radio.podcast.data.store.base.model.RecordSorter;
import app.data.helpers.EpisodeUtils;

import io.reactivex.Observable;

public class Playlist2 {

    public final ArrayList<Episode> mEpisodeList = new ArrayList<>();

    public final HashMap<String, RecordSorter> mPlaylist = new HashMap<>();

    public int mEpisodeIndex;

    /**
     * Creates and stores an empty RecordSorter for an unknown cid, so even read-only calls such as
     * getPlaylistOrder leave an entry in mPlaylist.
     */
    @NonNull
    private RecordSorter getEpisodeList(String cid) {
        RecordSorter pe = mPlaylist.get(cid);
        if (pe == null) {
            pe = new RecordSorter(Integer.MAX_VALUE, 0);
            mPlaylist.put(cid, pe);
        }
        return pe;
    }

    /**
     * Drops only the per-cid lists; mEpisodeList and mEpisodeIndex stay as they were.
     */
    public void clear() {
        mPlaylist.clear();
    }

    public ArrayList<EpisodeItem> getEpisodeItems(String cid) {
        RecordSorter episodeList = getEpisodeList(cid);
        try {
            episodeList.lock.readLock().lock();
            // Copies the list so callers can iterate without the lock, though the EpisodeItem
            // objects inside are shared.
            return new ArrayList<>(episodeList.items);
        } finally {
            episodeList.lock.readLock().unlock();
        }
    }

    /**
     * Returns the live field, so a later refreshPlaylist changes what the caller holds.
     */
    public List<Episode> getEpisodeList() {
        return  mEpisodeList;
    }

    public int getEpisodePosition() {
        return mEpisodeIndex;
    }

    public ArrayList<String> getFullEids(String cid) {
        RecordSorter episodeList = getEpisodeList(cid);
        ArrayList<String> eids = new ArrayList<>();
        try {
            episodeList.lock.readLock().lock();
            for (EpisodeItem item : episodeList.items) {
                eids.add(item.eid);
            }
        } finally {
            episodeList.lock.readLock().unlock();
        }
        return eids;
    }

    public int getPlaylistOrder(String cid) {
        return getEpisodeList(cid).sortBy;
    }

    public ArrayList<Episode> getValidEpisodes(String cid) {
        RecordSorter episodeList = getEpisodeList(cid);
        ArrayList<Episode> episodes = new ArrayList<>();
        try {
            episodeList.lock.readLock().lock();
            for (EpisodeItem item : episodeList.items) {
                // Each Episode carries only eid, cid and timestamp; any episode attached to the
                // item is not copied.
                Episode episode = new Episode();
                episode.setEid(item.eid);
                episode.setCid(item.cid);
                episode.setTimestamp(item.timestamp);
                episodes.add(episode);
            }
        } finally {
            episodeList.lock.readLock().unlock();
        }
        return episodes;
    }

    public void refresh(String cid, List<Episode> localEpisodes) {
        RecordSorter episodeList = getEpisodeList(cid);
        try {
            episodeList.lock.writeLock().lock();
            // blockingGet makes the whole pass finish before the write lock is released; the
            // collected list is discarded, so only what EpisodeAttacher does to each item counts.
            Observable.fromIterable(episodeList.items).doOnNext(new EpisodeAttacher(localEpisodes)).toList().blockingGet();
        } finally {
            episodeList.lock.writeLock().unlock();
        }
    }

    public void refreshPlaylist(List<Episode> list, int index) {
        mEpisodeList.clear();
        // Copies the elements into the same list object and stores index without checking it
        // against the new size.
        mEpisodeList.addAll(list);
        mEpisodeIndex = index;
    }

    public void remove(String cid, String eid) {
        RecordSorter episodeList = getEpisodeList(cid);
        try {
            episodeList.lock.writeLock().lock();
            Iterator<EpisodeItem> iterator = episodeList.items.iterator();
            while (iterator.hasNext()) {
                // Only the first matching item is removed, and returning here still runs the
                // finally block that unlocks; a null eid throws a NullPointerException.
                if (eid.equals(iterator.next().eid)) {
                    iterator.remove();
                    return;
                }
            }
        } finally {
            episodeList.lock.writeLock().unlock();
        }
    }

    public void setEpisodePosition(int index) {
        mEpisodeIndex = index;
    }

    // Replaces any item with the same eid and inserts the new one at its sorted position.
    public void update(String cid, EpisodeItem episodeItem) {
        RecordSorter episodeList = getEpisodeList(cid);
        EpisodeItem previous = null;
        ArrayList<EpisodeItem> overflow = new ArrayList<>();
        String eid = episodeItem.eid;
        // Items without an eid are ignored, though the cid entry has already been created above.
        if (eid == null) {
            return;
        }
        try {
            episodeList.lock.writeLock().lock();
            // Removing the old copy first means the binary search below runs over the list without
            // it, while previous keeps it for the episode fallback.
            for (int i = 0; i < episodeList.items.size(); i++) {
                if (eid.equals(episodeList.items.get(i).eid)) {
                    previous = episodeList.items.remove(i);
                    break;
                }
            }
            // Binary search for the insertion point using the comparator of the current order.
            long timestamp = episodeItem.timestamp;
            int low = 0;
            int high = episodeList.items.size() - 1;
            while (low <= high) {
                int mid = (low + high) >>> 1;
                long result = RecordSorter.comparators[episodeList.sortBy].compare(episodeList.items.get(mid).timestamp, timestamp);
                // A positive result moves right and a negative one left; an equal timestamp puts
                // the new item before the match, otherwise low ends as the insertion index. With
                // three items, mid 1 positive gives low 2, then mid 2 negative gives high 1, so
                // the item goes in at index 2.
                if (result > 0L) {
                    low = mid + 1;
                } else if (result < 0L) {
                    high = mid - 1;
                } else {
                    low = mid;
                    break;
                }
            }
            // Keeps a valid attached episode from the replaced item when the new item's episode is
            // not valid.
            if (!EpisodeUtils.isValidEpisode(episodeItem.episode) && previous != null && EpisodeUtils.isValidEpisode(previous.episode)) {
                episodeItem.episode = previous.episode;
            }
            episodeList.items.add(low, episodeItem);
            if (episodeList.items.size() > episodeList.limit) {
                for (int i = episodeList.limit; i < episodeList.items.size(); i++) {
                    overflow.add(episodeList.items.get(i));
                }
            }
        } finally {
            episodeList.lock.writeLock().unlock();
        }
    }

    public void updateEpisode(Episode episode) {
    }

    public int updateEpisodeIndex(@NonNull Episode episode) {
        return mEpisodeIndex;
    }

    public void updateOrder(String cid, int order) {
        RecordSorter episodeList = getEpisodeList(cid);
        try {
            episodeList.lock.writeLock().lock();
            // An empty list keeps its old sortBy even when a different order is asked for;
            // otherwise the existing items are reversed rather than re-sorted with the new
            // comparator.
            if (episodeList.sortBy != order && !episodeList.items.isEmpty()) {
                episodeList.sortBy = order;
                Collections.reverse(episodeList.items);
            }
        } finally {
            episodeList.lock.writeLock().unlock();
        }
    }
}
