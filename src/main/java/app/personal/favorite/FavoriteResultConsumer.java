/*
 * RxJava consumer that casts each emitted value to TrackEvent and passes it to
 * onDownloadStatusChanged on the PodcastFavFragment supplied at construction.
 */
package app.personal.favorite;

import app.playback.event.TrackEvent;
import fm.welvilin.audio.radio.podcast.ui.personal.favorite.PodcastFavFragment;

public final class FavoriteResultConsumer implements io.reactivex.functions.Consumer {
    private final PodcastFavFragment fragment;

    public FavoriteResultConsumer(final PodcastFavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object trackEvent) throws Exception {
        this.fragment.onDownloadStatusChanged((TrackEvent) trackEvent);
    }
}
