/*
 * Keeps new-release records in a RecordList under a single comparator on sort timestamp,
 * identifies each record by its episode id, and turns the held records into Episode objects
 * through a mapper when asked.
 */
package app.store.newrelease;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.sync.newrelease.NewReleaseRecord;
import fm.welvilin.audio.radio.podcast.data.store.newrelease.EpisodeNewReleaseEpisodesMapper;

import java.util.List;

import app.player.audio.radio.podcast.data.store.base.model.RecordList;

/**
 * The new releases of the subscribed channels (the root store's new-release slice), one record an
 * episode, newest first.
 */
public final class SearchState extends RecordList<NewReleaseRecord> {

    /**
     * Newest first by sort timestamp: with c1 at 100 and c2 at 200 the result is 100, which is
     * positive, so c1 is placed after c2.
     */
    public static final class SortTsDesc implements RecordComparator<NewReleaseRecord> {
        @Override
        public long compare(NewReleaseRecord c1, NewReleaseRecord c2) {
            return c2.getSortTs() - c1.getSortTs();
        }
    }

    public SearchState() {
        super(Integer.MAX_VALUE, new RecordComparator[]{new SortTsDesc()}, 0);
    }

    @Override
    public String getRecordId(NewReleaseRecord record) {
        return record.getEid();
    }

    public List<Episode> getEpisodes() {
        return lockInvoke(EpisodeNewReleaseEpisodesMapper.INSTANCE);
    }
}
