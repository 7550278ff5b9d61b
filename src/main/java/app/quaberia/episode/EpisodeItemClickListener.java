/*
 * Bridges the EpisodeListListener interface to a fragment: each onEpisodeItemClick is forwarded
 * with the same view, episode list and position to the fragment method of the same name.
 */
package app.quaberia.episode;

import android.view.View;

import app.tracking.EpisodeListListener;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

import java.util.List;

public final class EpisodeItemClickListener implements EpisodeListListener {

    /**
     * Set once in the constructor.
     */
    private final QuaberiaChannelEpisodeFragment fragment;

    public EpisodeItemClickListener(QuaberiaChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEpisodeItemClick(View view, List<Episode> data, int position) {
        fragment.onEpisodeItemClick(view, data, position);
    }
}
