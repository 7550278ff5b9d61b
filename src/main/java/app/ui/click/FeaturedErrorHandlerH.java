/*
 * Stateless RxJava consumer that casts each item to Throwable and passes it to
 * FeaturedFragment.logBannerError. Callers use the shared INSTANCE.
 */
package app.ui.click;

import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedFragment;
import io.reactivex.functions.Consumer;

public final class FeaturedErrorHandlerH implements Consumer {

    public static final FeaturedErrorHandlerH INSTANCE = new FeaturedErrorHandlerH();

    private FeaturedErrorHandlerH() {

    }

    @Override
    public final void accept(Object o) throws Exception {
        FeaturedFragment.logBannerError((Throwable) o);
    }
}
