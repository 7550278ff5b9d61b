/*
 * Reacts to meditation timer events so that the player activity's countdown subscription and timer
 * view follow the manager. The ordinal of the event's action picks the branch. Ordinal 1 stops the
 * countdown and shows the current remaining time, 0 restarts the countdown from the remaining
 * time, and 4 stops it and shows -1. Any other ordinal is ignored. The activity's disposable field
 * is the shared state that each branch disposes or replaces.
 */
package app.meditation.ui;

import app.live.room.setup.broadcaster.CollectionUtils;
import fm.welvilin.audio.radio.podcast.ui.meditation.MeditationPlayerActivity;
import fm.welvilin.meditation.manager.MeditationManager;

import java.util.concurrent.TimeUnit;

public final class TimerInfoConsumer<T> implements o3.a.i0.g {
    public final MeditationPlayerActivity activity;

    public TimerInfoConsumer(MeditationPlayerActivity meditationPlayerActivity) {
        this.activity = meditationPlayerActivity;
    }

    @Override
    public void accept(Object obj) {
        MeditationManager.TimerInfo timerInfo = (MeditationManager.TimerInfo) obj;
        int ordinal = timerInfo.getAction().ordinal();
        if (ordinal == 1) {
            o3.a.g0.b disposable = this.activity.disposable;
            if (disposable != null) {
                disposable.dispose();
            }
            MeditationPlayerActivity meditationPlayerActivity = this.activity;
            meditationPlayerActivity.updateTimerView(meditationPlayerActivity.meditationManager.getRemainingTime());
        } else if (ordinal == 0) {
            long remainingTime = MeditationPlayerActivity.getMeditationManager(this.activity).getRemainingTime();
            o3.a.g0.b disposable2 = this.activity.disposable;
            if (disposable2 != null && !disposable2.isDisposed()) {
                o3.a.g0.b disposable3 = this.activity.disposable;
                if (disposable3 != null) {
                    disposable3.dispose();
                }
            }
            this.activity.updateTimerView(remainingTime);
            // No countdown starts for Long.MAX_VALUE, or for zero and below. For example, 2500
            // remaining is divided by 1000.0 to give 2.5, which ceilToLong rounds up to 3 before
            // it is passed on.
            if (remainingTime != Long.MAX_VALUE && remainingTime > 0) {
                MeditationPlayerActivity meditationPlayerActivity2 = this.activity;
                // Tick once per second until the remaining time has run out
                meditationPlayerActivity2.disposable = o3.a.s.a(0L, CollectionUtils.ceilToLong(((double) remainingTime) / 1000.0d), 0L, 1L, TimeUnit.SECONDS)
                        .a(o3.a.f0.a.a.a()).b(new TimerTickConsumer(meditationPlayerActivity2, remainingTime), TimerErrorLogger.INSTANCE);
            }
        } else if (ordinal == 4) {
            o3.a.g0.b disposable4 = this.activity.disposable;
            if (disposable4 != null) {
                disposable4.dispose();
            }
            this.activity.updateTimerView(-1L);
        }
    }
}
