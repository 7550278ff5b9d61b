package app.meditation.ui;

import android.animation.ObjectAnimator;

import o3.a.i0.Predicate;
import p3.u.b.Intrinsics;

public final class PlaybackTimerPredicate<T> implements Predicate<Long> {
    public final TimerMapper host;

    public PlaybackTimerPredicate(TimerMapper timerMapper) {
        this.host = timerMapper;
    }

    // Passes only while the combination view is shown and its animator is not running.
    @Override // o3.a.i0.Predicate
    public boolean test(Long l) {
        Intrinsics.d(l, "it");
        // CombinationHideListener clears this flag only when the hide animation ends.
        if (!this.host.activity.isCombinationShow) {
            return false;
        }
        ObjectAnimator objectAnimator = this.host.activity.combinationAnimator;
        // A null animator counts as not running.
        if (objectAnimator == null || !objectAnimator.isRunning()) {
            return true;
        }
        return false;
    }
}
