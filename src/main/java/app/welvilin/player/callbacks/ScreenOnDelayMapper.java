/*
 * Turns each screen state into a one-shot timer that emits that state again, so screen-on comes
 * through at once and screen-off is held back by the activity's mScreenOffTime.
 */
package app.welvilin.player.callbacks;

import java.util.concurrent.TimeUnit;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerActivity;

import io.reactivex.functions.Function;

public final class ScreenOnDelayMapper<T, R> implements Function {
    public final WelvilinNewPlayerActivity activity;

    public ScreenOnDelayMapper(WelvilinNewPlayerActivity activity) {
        this.activity = activity;
    }

    // emits the screen state at once when on, after the screen-off delay when off
    @Override
    public Object apply(Object value) {
        Boolean screenOn = (Boolean) value;
        // ConstantBooleanMapper replaces the timer's tick with the captured state. For example,
        // false with a 5000 ms delay emits false after 5 seconds; a null value throws when
        // unboxed.
        return io.reactivex.Observable.timer(screenOn ? 0L : this.activity.mScreenOffTime, TimeUnit.MILLISECONDS).map((new ConstantBooleanMapper(screenOn)));
    }

}
