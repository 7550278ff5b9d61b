package app.meditation.ui;

import android.animation.ObjectAnimator;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackTimerPredicate<T> implements Predicate<Long> {
    public final TimerMapper host;

    public PlaybackTimerPredicate(TimerMapper timerMapper) {
        this.host = timerMapper;
    }

    // Passes only while the combination view is shown and its animator is not running.
    @Override // io.reactivex.functions.Predicate
    public boolean test(Long l) {
        Intrinsics.checkParameterIsNotNull(l, "it");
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
