/*
 * Stateless EpisodeCallback singleton. It passes every selected episode to the static
 * PodcastFavFragment.handleEpisode, so no fragment instance is needed to use it.
 */
package app.personal.favorite;

import app.tracking.EpisodeCallback;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.personal.favorite.PodcastFavFragment;

public final class FavoriteEpisodeHandler implements EpisodeCallback {
    public static final FavoriteEpisodeHandler INSTANCE = new FavoriteEpisodeHandler();

    private FavoriteEpisodeHandler() { }

    @Override
    public final void onEpisodeSelected(Episode ep) {
        PodcastFavFragment.handleEpisode(ep);
    }
}
