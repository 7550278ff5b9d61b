/*
 * RxJava consumer that passes each FavoritedRecords item to the player fragment's
 * updateFavoriteState, so the fragment can refresh the favorite state it shows.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.data.store.favorite.FavoritedRecords;
import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerFragment;

import io.reactivex.functions.Consumer;

public final class FragmentFavoritesConsumer implements Consumer {
    private final WelvilinNewPlayerFragment fragment;

    public FragmentFavoritesConsumer(WelvilinNewPlayerFragment welvilinNewPlayerFrag) {
        fragment = welvilinNewPlayerFrag;
    }

    @Override
    public final void accept(Object favoritedRecords) throws Exception {
        fragment.updateFavoriteState((FavoritedRecords) favoritedRecords);
    }
}
