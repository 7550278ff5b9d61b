/*
 * Bridges EpisodePositionListener to NetworkDetailActivity by passing each clicked episode,
 * together with its view and position, to playRecommendedEpisode in the same order and unchanged.
 */
package app.network.ui;

import android.view.View;

import app.tracking.EpisodePositionListener;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkDetailActivity;

public final class EpisodeClickListener implements EpisodePositionListener {
    private final NetworkDetailActivity activity;

    public EpisodeClickListener(NetworkDetailActivity networkDetailActivity) {
        this.activity = networkDetailActivity;
    }

    @Override // app.tracking.EpisodePositionListener
    public final void onEpisodePositionClick(View view, Episode episode, int i) {
        this.activity.playRecommendedEpisode(view, episode, i);
    }
}
