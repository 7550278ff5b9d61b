/*
 * Implements EpisodeCallback for a fragment: when onEpisodeSelected is called, the same Episode is
 * forwarded to the fragment's onEpisodeSelected.
 */
package app.quaberia.episode;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

import app.tracking.EpisodeCallback;

public final class EpisodeSelectListener implements EpisodeCallback {

    /**
     * Receiver of each selection.
     */
    private final QuaberiaChannelEpisodeFragment fragment;

    public EpisodeSelectListener(QuaberiaChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEpisodeSelected(Episode episode) {
        fragment.onEpisodeSelected(episode);
    }
}
