/*
 * RxJava consumer that casts each emitted value to Long and passes it to onPeriodicCheck on the
 * PodcastFavFragment given at construction.
 */
package app.personal.favorite;

import fm.welvilin.audio.radio.podcast.ui.personal.favorite.PodcastFavFragment;

public final class FavoriteLongConsumer implements io.reactivex.functions.Consumer {
    private final PodcastFavFragment fragment;

    public FavoriteLongConsumer(final PodcastFavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.fragment.onPeriodicCheck((Long) obj);
    }
}
