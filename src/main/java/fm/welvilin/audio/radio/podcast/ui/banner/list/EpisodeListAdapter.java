/*
 * Adds to EpisodeAdapter two ways to find the currently playing episode in mData by matching eid,
 * plus two static helpers. One helper tests whether an episode has an eid; the other copies a
 * synced playback state onto an episode. Both lookups treat a null current episode, or one with an
 * empty eid, as no match.
 */
package fm.welvilin.audio.radio.podcast.ui.banner.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.firebase.episode.SyncedEpisodeInfo;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;

import javax.inject.Inject;

import app.sync.state.PlaybackState2;

public class EpisodeListAdapter extends EpisodeAdapter {

    public View rootView;

    public TextView titleView;


    @Inject
    public EpisodeListAdapter() {
    }

    /**
     * Returns 0 when there is no current episode, when its eid is empty, or when no item matches.
     * A result of 0 is therefore the same as a match in the first row; use containsCurrent to tell
     * these apart.
     */
    public int indexOfCurrent() {
        int idx = 0;
        Episode cur = currentPlayingEpisode;
        if (cur == null || TextUtils.isEmpty(cur.getEid())) {
            return idx;
        }
        for (Episode e : mData) {
            if (TextUtils.equals(e.getEid(), cur.getEid())) {
                return mData.indexOf(e);
            }
        }
        return idx;
    }

    public static boolean hasEid(Episode e) throws Exception {
        return !TextUtils.isEmpty(e.getEid());
    }

    /**
     * If syncedInfo has no entry for the episode's eid, the status already on the episode is left
     * unchanged.
     */
    public static void applyStatusInfo(SyncedEpisodeInfo syncedInfo, Episode e) throws Exception {
        PlaybackState2 state = syncedInfo.get(e.getEid());
        if (state != null) {
            e.setStatusInfo(state);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * Uses the same eid matching as indexOfCurrent and stops at the first hit.
     */
    public boolean containsCurrent() {
        Episode cur = currentPlayingEpisode;
        if (cur == null || TextUtils.isEmpty(cur.getEid())) {
            return false;
        }
        Boolean isContrainsCurrent = false;
        for (Episode e : mData) {
            if (TextUtils.equals(e.getEid(), cur.getEid())) {
                isContrainsCurrent = true;
                break;
            }
        }
        return isContrainsCurrent;
    }

    /** The header row (layout ik) that FeaturedEpisodeListActivity inflates once and adds. */
    public View headerView;

    /** The header's episode count text (id ano). */
    public TextView countView;
}
