/*
 * Episode callback that records an impression for each selected episode through the fragment's
 * event logger. It uses the episode's eid and title, with the fixed source "detail".
 */
package app.channel.episode.callbacks;

import app.tracking.EpisodeCallback;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;

public final class EpisodeEventLogger implements EpisodeCallback {

    public final ChannelEpisodeFragment fragment;

    public EpisodeEventLogger(ChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEpisodeSelected(Episode episode) {
        fragment.eventLogger.logEpisodeImpression(episode.getEid(), "detail", episode.getTitle());
    }
}
