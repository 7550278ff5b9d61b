/*
 * RxJava consumer bound to one PodcastFavFragment. Each emitted value is cast to PurchaseListState
 * and passed to onEpisodeEvent, so a value of any other type throws ClassCastException.
 */
package app.personal.favorite;

import purchase.PurchaseListState;
import fm.welvilin.audio.radio.podcast.ui.personal.favorite.PodcastFavFragment;

public final class FavoriteDataConsumer implements io.reactivex.functions.Consumer {
    private final PodcastFavFragment fragment;

    public FavoriteDataConsumer(final PodcastFavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.fragment.onEpisodeEvent((PurchaseListState) obj);
    }
}
