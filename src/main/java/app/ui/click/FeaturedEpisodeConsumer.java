/*
 * Rx consumer that casts each emitted value to Episode and forwards it to the featured fragment's
 * onEpisodeChanged.
 */
package app.ui.click;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedFragment;
import io.reactivex.functions.Consumer;

public final class FeaturedEpisodeConsumer implements Consumer {
    private final FeaturedFragment fragment;

    public FeaturedEpisodeConsumer(FeaturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        fragment.onEpisodeChanged((Episode) obj);
    }
}
