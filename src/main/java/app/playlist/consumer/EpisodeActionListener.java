/*
 * Click listener for playlist rows that passes the clicked view, the episode and its adapter
 * position to the activity's download-button handler.
 */
package app.playlist.consumer;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.personal.playlist.PlaylistActivity;

import app.tracking.EpisodePositionListener;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeActionListener implements EpisodePositionListener {
    public final PlaylistActivity activity;
    
    public EpisodeActionListener(PlaylistActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onEpisodePositionClick(View view, Episode episode, int position) {
        PlaylistActivity activity = this.activity;
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        Intrinsics.checkExpressionValueIsNotNull(episode, "episode");
        // Adds no logic of its own: the static handler gets the captured activity explicitly,
        // along with the checked view and episode.
        PlaylistActivity.handleDownloadButton(activity, view, episode, position);
    }
}
