/*
 * Stateless singleton RxJava error callback. Each value is cast to Throwable and passed to the
 * static PodcastFavFragment.logLoadError.
 */
package app.personal.favorite;

import fm.welvilin.audio.radio.podcast.ui.personal.favorite.PodcastFavFragment;

public final class FavoriteSyncErrorConsumer implements io.reactivex.functions.Consumer {
    public static final FavoriteSyncErrorConsumer INSTANCE = new FavoriteSyncErrorConsumer();

    private FavoriteSyncErrorConsumer() { }

    @Override
    public final void accept(Object obj) throws Exception {
        PodcastFavFragment.logLoadError((Throwable) obj);
    }
}
