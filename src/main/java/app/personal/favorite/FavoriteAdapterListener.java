/*
 * Adapter title-click callback. It forwards the clicked view, the episode list and the position to
 * PodcastFavFragment.showEpisodeDrawer, and passes the view captured at construction as the first
 * argument.
 */
package app.personal.favorite;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.personal.favorite.PodcastFavFragment;

import java.util.List;

public final class FavoriteAdapterListener implements EpisodeAdapter.OnEpisodeTitleClickListener {
    private final PodcastFavFragment fragment;

    private final View view;

    public FavoriteAdapterListener(final PodcastFavFragment fragment, final View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onEpisodeTitleClick(View v, List list, int i) {
        this.fragment.showEpisodeDrawer(this.view, v, list, i);
    }
}
