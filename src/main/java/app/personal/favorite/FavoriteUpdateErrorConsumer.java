/*
 * Stateless singleton RxJava error callback. Each value is cast to Throwable and handed to the
 * static PodcastFavFragment.logSyncError.
 */
package app.personal.favorite;

import fm.welvilin.audio.radio.podcast.ui.personal.favorite.PodcastFavFragment;

public final class FavoriteUpdateErrorConsumer implements io.reactivex.functions.Consumer {
    public static final FavoriteUpdateErrorConsumer INSTANCE = new FavoriteUpdateErrorConsumer();

    private FavoriteUpdateErrorConsumer() { }

    @Override
    public final void accept(Object obj) throws Exception {
        PodcastFavFragment.logSyncError((Throwable) obj);
    }
}
