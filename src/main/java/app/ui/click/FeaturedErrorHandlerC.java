/*
 * Stateless RxJava consumer that casts each item to Throwable and passes it to
 * FeaturedFragment.logDataError. Callers use the shared INSTANCE.
 */
package app.ui.click;

import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedFragment;
import io.reactivex.functions.Consumer;

public final class FeaturedErrorHandlerC implements Consumer {

    public static final FeaturedErrorHandlerC INSTANCE = new FeaturedErrorHandlerC();

    private FeaturedErrorHandlerC() {

    }

    @Override
    public final void accept(Object o) throws Exception {
        FeaturedFragment.logDataError((Throwable) o);
    }
}
