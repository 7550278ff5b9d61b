/*
 * RxJava consumer that casts each emission to FavoritedRecords and passes it to onFavoritesLoaded
 * on the PodcastFavFragment held since construction; a value of any other type throws
 * ClassCastException.
 */
package app.personal.favorite;

import fm.welvilin.audio.radio.podcast.data.store.favorite.FavoritedRecords;
import fm.welvilin.audio.radio.podcast.ui.personal.favorite.PodcastFavFragment;

public final class FavoritedRecordsConsumer implements io.reactivex.functions.Consumer {
    private final PodcastFavFragment fragment;

    public FavoritedRecordsConsumer(final PodcastFavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object records) {
        this.fragment.onFavoritesLoaded((FavoritedRecords) records);
    }
}
