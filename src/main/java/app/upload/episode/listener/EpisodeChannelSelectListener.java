/*
 * Passes a channel selection reported through ChannelViewListener to the episode update activity's
 * onChannelSelected, keeping both the view and the chosen Channel.
 */
package app.upload.episode.listener;

import android.view.View;

import app.tracking.ChannelViewListener;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.episode.EpisodeUpdateActivity;

public final class EpisodeChannelSelectListener implements ChannelViewListener {
    /**
     * Activity told about each selection; it is set once in the constructor and never reassigned.
     */
    private final EpisodeUpdateActivity activity;

    public EpisodeChannelSelectListener(EpisodeUpdateActivity episodeUpdateActivity) {
        this.activity = episodeUpdateActivity;
    }

    @Override // app.tracking.ChannelViewListener
    public final void onChannelSelected(View view, Channel channel) {
        this.activity.onChannelSelected(view, channel);
    }
}
