/*
 * Stateless singleton error consumer that hands each Throwable to the fragment's static
 * onRefreshError. It holds no fragment reference, so one instance serves every subscription.
 */
package app.ui.click;

import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedFragment;
import io.reactivex.functions.Consumer;

public final class FeaturedErrorConsumer2 implements Consumer {
    public static final FeaturedErrorConsumer2 INSTANCE = new FeaturedErrorConsumer2();

    private FeaturedErrorConsumer2() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        FeaturedFragment.onRefreshError((Throwable) obj);
    }
}
