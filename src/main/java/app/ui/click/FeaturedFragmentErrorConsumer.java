/*
 * Error consumer that casts each received value to Throwable and hands it to the captured
 * fragment's onError. A value that is not a Throwable fails the cast.
 */
package app.ui.click;

import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedFragment;

import o3.a.i0.Consumer;

public final class FeaturedFragmentErrorConsumer implements Consumer {
    private final FeaturedFragment fragment;

    public FeaturedFragmentErrorConsumer(FeaturedFragment featuredFragment) {
        this.fragment = featuredFragment;
    }

    @Override
    public final void accept(Object object) throws Exception {
        this.fragment.onError((Throwable) object);
    }
}
