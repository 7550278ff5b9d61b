/*
 * Stateless singleton RxJava error callback. Each value is cast to Throwable and passed to the
 * static PodcastFavFragment.logRemoveError.
 */
package app.personal.favorite;

import fm.welvilin.audio.radio.podcast.ui.personal.favorite.PodcastFavFragment;

public final class FavoriteLoadErrorConsumer implements io.reactivex.functions.Consumer {
    public static final FavoriteLoadErrorConsumer INSTANCE = new FavoriteLoadErrorConsumer();

    private FavoriteLoadErrorConsumer() { }

    @Override
    public final void accept(Object obj) throws Exception {
        PodcastFavFragment.logRemoveError((Throwable) obj);
    }
}
