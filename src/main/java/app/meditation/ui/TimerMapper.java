package app.meditation.ui;

import kotlin.jvm.internal.Intrinsics;

import fm.welvilin.audio.radio.podcast.ui.meditation.MeditationPlayerActivity;

import java.util.concurrent.TimeUnit;

/**
 * Maps a hide event to a one-value stream; a negative delay skips the timer and emits false, so
 * nothing slides.
 */
public final class TimerMapper<T, R> implements io.reactivex.functions.Function<MeditationPlayerActivity.CombinationHideEvent, io.reactivex.Observable<Boolean>> {
    public final MeditationPlayerActivity activity;

    public TimerMapper( MeditationPlayerActivity meditationPlayerActivity) {
        this.activity = meditationPlayerActivity;
    }

    @Override
    public io.reactivex.Observable<Boolean> apply(MeditationPlayerActivity.CombinationHideEvent obj) {
        Intrinsics.checkParameterIsNotNull(obj, "event");
        // A zero delay still goes through the timer rather than emitting at once.
        if (obj.delayHide >= 0L) {
            return io.reactivex.Observable.
                    e(obj.delayHide, TimeUnit.MILLISECONDS).
                    a(new HideTimerCallback(this)).f(HideTimerFunction.instance);
        }
        return io.reactivex.Observable.d(false);
    }
}
