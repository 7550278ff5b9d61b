/*
 * Stateless RxJava consumer that casts each item to Throwable and passes it to
 * FeaturedFragment.logPlayError. Callers use the shared INSTANCE.
 */
package app.ui.click;

import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedFragment;
import io.reactivex.functions.Consumer;

public final class FeaturedErrorHandlerF implements Consumer {

    public static final FeaturedErrorHandlerF INSTANCE = new FeaturedErrorHandlerF();

    private FeaturedErrorHandlerF() {

    }

    @Override
    public final void accept(Object o) throws Exception {
        FeaturedFragment.logPlayError((Throwable) o);
    }
}
