/*
 * When an episode is selected, logs a content event under the "new_releases" category with the
 * episode's eid and title. It uses the logger held by the activity passed in at construction.
 */
package app.newrelease.episodes;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseChannelEpisodesActivity;

import app.tracking.EpisodeCallback;
import kotlin.jvm.internal.Intrinsics;

public final class NewReleaseEpisodeLogListener implements EpisodeCallback {

    public final NewReleaseChannelEpisodesActivity activity;

    public NewReleaseEpisodeLogListener(NewReleaseChannelEpisodesActivity newReleaseChannelEpisodesActivity) {
        this.activity = newReleaseChannelEpisodesActivity;
    }

    @Override
    public final void onEpisodeSelected(Episode episode) {
        ContentEventLogger contentEventLogger = this.activity.contentEventLogger;
        // A null episode throws here, before anything is logged.
        Intrinsics.checkExpressionValueIsNotNull((Object) episode, "episode");
        contentEventLogger.logEpisodeEvent("new_releases", episode.getEid(), episode.getTitle());
    }
}
