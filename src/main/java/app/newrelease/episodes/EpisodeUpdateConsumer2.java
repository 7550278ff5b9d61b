/*
 * Updates the channel-episodes adapter each time the playing episode changes. It sets both the
 * player's loaded state and the episode to mark as current.
 */
package app.newrelease.episodes;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeBaseActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseAdapter;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseChannelEpisodesActivity;

public final class EpisodeUpdateConsumer2 implements io.reactivex.functions.Consumer<Episode>
{
    public final  NewReleaseChannelEpisodesActivity  activity;

    public EpisodeUpdateConsumer2(NewReleaseChannelEpisodesActivity activity) {
        this.activity = activity;
    }
        @Override
        public void accept(Episode episode)
        {
            // Fields are read through the base activity type. The adapter is cast to
            // NewReleaseAdapter, which throws ClassCastException if another adapter type is set.
            EpisodeBaseActivity baseActivity = activity;
            ((NewReleaseAdapter) baseActivity.adapter).setPlayState(baseActivity.player.isLoaded());
            ((NewReleaseAdapter) baseActivity.adapter).setCurrentPlayingEpisode(episode);
        }
}
