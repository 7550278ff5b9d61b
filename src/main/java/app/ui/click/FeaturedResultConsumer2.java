/*
 * RxJava Consumer that casts each emitted item to HolidayConfig and passes it to the fragment's
 * handleHolidayConfig. Any other item type throws ClassCastException.
 */
package app.ui.click;

import k.a.a.a.a.b.a.holiday.HolidayConfig;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedFragment;
import io.reactivex.functions.Consumer;

public final class FeaturedResultConsumer2 implements Consumer {

    private final FeaturedFragment fragment;

    public FeaturedResultConsumer2(FeaturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        fragment.handleHolidayConfig((HolidayConfig) o);
    }
}
