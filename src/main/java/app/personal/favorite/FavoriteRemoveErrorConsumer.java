/*
 * Stateless singleton RxJava error callback that casts each value to Throwable and passes it to
 * the static PodcastFavFragment.logDownloadError.
 */
package app.personal.favorite;

import fm.welvilin.audio.radio.podcast.ui.personal.favorite.PodcastFavFragment;

public final class FavoriteRemoveErrorConsumer implements io.reactivex.functions.Consumer {
    public static final FavoriteRemoveErrorConsumer INSTANCE = new FavoriteRemoveErrorConsumer();

    private FavoriteRemoveErrorConsumer() { }

    @Override
    public final void accept(Object obj) throws Exception {
        PodcastFavFragment.logDownloadError((Throwable) obj);
    }
}
