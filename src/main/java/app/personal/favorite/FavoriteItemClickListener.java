/*
 * Position-click callback that passes the clicked view, the episode and its index unchanged to
 * playFavoriteEpisode on the PodcastFavFragment supplied at construction.
 */
package app.personal.favorite;

import android.view.View;

import app.tracking.EpisodePositionListener;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.personal.favorite.PodcastFavFragment;

public final class FavoriteItemClickListener implements EpisodePositionListener {
    private final PodcastFavFragment fragment;

    public FavoriteItemClickListener(final PodcastFavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEpisodePositionClick(View v, Episode ep, int i) {
        this.fragment.playFavoriteEpisode(v, ep, i);
    }
}
