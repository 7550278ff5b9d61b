package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import io.reactivex.functions.Consumer;

/** Each tick of the discover popup's count-down: the popup closes when the count-down is over. */
public final class CountDownConsumer implements Consumer<Long> {
    public final MainActivity activity;
    public final int interval;
    public final int duration;

    public CountDownConsumer(MainActivity activity, int interval, int duration) {
        this.activity = activity;
        this.interval = interval;
        this.duration = duration;
    }

    @Override
    public void accept(Long count) {
        activity.onPopupTick(interval, duration, count);
    }
}
