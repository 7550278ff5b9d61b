/*
 * Singleton error consumer that routes each Throwable to the fragment's static onLoadError, unlike
 * FeaturedErrorConsumer2, which routes to onRefreshError.
 */
package app.ui.click;

import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedFragment;
import io.reactivex.functions.Consumer;

public final class FeaturedThrowableConsumer implements Consumer {
    public static final FeaturedThrowableConsumer INSTANCE = new FeaturedThrowableConsumer();

    private FeaturedThrowableConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        FeaturedFragment.onLoadError((Throwable) obj);
    }
}
