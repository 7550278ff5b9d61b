/*
 * Turns each CombinationHideEvent into an o3.a.s of Boolean, choosing how by the event's delayHide
 * value.
 */
package app.meditation.ui;

import fm.welvilin.audio.radio.podcast.ui.meditation.MeditationPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class TimerMapper<T, R> implements o3.a.i0.i<MeditationPlayerActivity.CombinationHideEvent, o3.a.s<Boolean>> {
    public final MeditationPlayerActivity activity;

    public TimerMapper( MeditationPlayerActivity meditationPlayerActivity) {
        this.activity = meditationPlayerActivity;
    }

    @Override
    public o3.a.s<Boolean> apply(MeditationPlayerActivity.CombinationHideEvent obj) {
        p3.u.b.p.d(obj, "event");
        // A delayHide of zero or more builds the result from o3.a.s.e with that many milliseconds,
        // chained through HideTimerCallback and HideTimerFunction. A negative value yields
        // o3.a.s.d(false).
        if (obj.delayHide >= 0L) {
            return o3.a.s.
                    e(obj.delayHide, TimeUnit.MILLISECONDS).
                    a(new HideTimerCallback(this)).f(HideTimerFunction.instance);
        }
        return o3.a.s.d(false);
    }
}
