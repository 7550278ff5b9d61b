/*
 * Stateless RxJava consumer that casts each emitted item to Throwable and hands it to
 * FeaturedFragment.logError. The private constructor leaves INSTANCE as the only copy.
 */
package app.ui.click;

import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedFragment;
import io.reactivex.functions.Consumer;

public final class FeaturedErrorLogConsumer implements Consumer {

    public static final FeaturedErrorLogConsumer INSTANCE = new FeaturedErrorLogConsumer();

    private FeaturedErrorLogConsumer() {

    }

    @Override
    public final void accept(Object o) throws Exception {
        FeaturedFragment.logError((Throwable) o);
    }
}
