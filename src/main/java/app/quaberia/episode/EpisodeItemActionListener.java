/*
 * Implements the adapter's OnEpisodeTitleClickListener by relaying each call, with its view,
 * episode list and position, to onEpisodeTitleClick on the wrapped fragment.
 */
package app.quaberia.episode;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter.OnEpisodeTitleClickListener;
import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

import java.util.List;

public final class EpisodeItemActionListener implements OnEpisodeTitleClickListener {

    /**
     * The fragment that receives every relayed call.
     */
    private final QuaberiaChannelEpisodeFragment fragment;

    public EpisodeItemActionListener(QuaberiaChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEpisodeTitleClick(View view, List<Episode> data, int position) {
        fragment.onEpisodeTitleClick(view, data, position);
    }
}
