/*
 * Stateless singleton that casts each received value to Throwable and passes it to the static
 * BackgroundBitmapListener.logError. Use INSTANCE, because the constructor is private.
 */
package app.ui.click;

import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter.BackgroundBitmapListener;

import o3.a.i0.Consumer;

public final class FeaturedErrorConsumer implements Consumer {
    public static final FeaturedErrorConsumer INSTANCE = new FeaturedErrorConsumer();

    private FeaturedErrorConsumer() {
    }

    @Override
    public final void accept(Object object) throws Exception {
        BackgroundBitmapListener.logError((Throwable) object);
    }
}
