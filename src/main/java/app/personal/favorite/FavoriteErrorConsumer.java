/*
 * Stateless singleton RxJava error callback that casts each value to Throwable and passes it to
 * the static PodcastFavFragment.logSubscribeError.
 */
package app.personal.favorite;

import fm.welvilin.audio.radio.podcast.ui.personal.favorite.PodcastFavFragment;

public final class FavoriteErrorConsumer implements io.reactivex.functions.Consumer {
    public static final FavoriteErrorConsumer INSTANCE = new FavoriteErrorConsumer();

    private FavoriteErrorConsumer() { }

    @Override
    public final void accept(Object obj) throws Exception {
        PodcastFavFragment.logSubscribeError((Throwable) obj);
    }
}
