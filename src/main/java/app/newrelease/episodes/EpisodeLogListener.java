/*
 * Records an analytics click event for each episode selected in the tag fragment.
 */
package app.newrelease.episodes;

import app.tracking.EpisodeCallback;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseTagFragment;

public final class EpisodeLogListener implements EpisodeCallback{
    public final NewReleaseTagFragment fragment;

    public EpisodeLogListener(NewReleaseTagFragment fragment) {
        this.fragment = fragment;
    }
        @Override
        public final void onEpisodeSelected(Episode episode)
        {
            // Logs under the fixed source new_releases with the episode id and title. A null
            // episode throws here.
            fragment.eventLogger.logEpisodeClick("new_releases",episode.getEid(),episode.getTitle());
        }
}
