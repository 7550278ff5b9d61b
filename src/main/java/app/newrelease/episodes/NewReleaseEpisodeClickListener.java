/*
 * Forwards a click on an episode row to the activity's static handleDownloadButton, passing the
 * clicked view, the episode and its adapter position. The activity reference is fixed at
 * construction.
 */
package app.newrelease.episodes;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseChannelEpisodesActivity;

import app.tracking.EpisodePositionListener;
import kotlin.jvm.internal.Intrinsics;

public final class NewReleaseEpisodeClickListener implements EpisodePositionListener {

    public final NewReleaseChannelEpisodesActivity activity;

    public NewReleaseEpisodeClickListener(NewReleaseChannelEpisodesActivity newReleaseChannelEpisodesActivity) {
        this.activity = newReleaseChannelEpisodesActivity;
    }

    @Override
    public final void onEpisodePositionClick(View view, Episode episode, int position) {
        // Both the view and the episode must be non-null. Either check throws before the activity
        // is called.
        Intrinsics.checkExpressionValueIsNotNull((Object) view, "view");
        Intrinsics.checkExpressionValueIsNotNull((Object) episode, "episode");
        NewReleaseChannelEpisodesActivity.handleDownloadButton(this.activity, view, episode, position);
    }
}
