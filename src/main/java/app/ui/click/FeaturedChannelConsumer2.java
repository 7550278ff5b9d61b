/*
 * Rx consumer that delivers each emitted ChannelRecommendResult to the featured fragment's
 * onRecommendResult; an emission of any other type fails with ClassCastException.
 */
package app.ui.click;

import app.recommend.channel.ChannelRecommendResult;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedFragment;
import io.reactivex.functions.Consumer;

public final class FeaturedChannelConsumer2 implements Consumer {
    private final FeaturedFragment fragment;

    public FeaturedChannelConsumer2(FeaturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        fragment.onRecommendResult((ChannelRecommendResult) obj);
    }
}
