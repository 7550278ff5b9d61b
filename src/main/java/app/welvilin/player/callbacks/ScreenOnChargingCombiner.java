/*
 * Combines the latest screen-on and charging flags into one effective screen state for the player
 * activity.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerActivity;

import io.reactivex.functions.BiFunction;

public final class ScreenOnChargingCombiner<T1, T2, R> implements BiFunction {
    public final WelvilinNewPlayerActivity activity;

    public ScreenOnChargingCombiner(WelvilinNewPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(Object screenOn, Object isCharging) {
        Boolean screenOn2 = (Boolean) screenOn;
        Boolean isCharging2 = (Boolean) isCharging;
        // Example: screenOn false, isCharging true and mKeepScreenRechargeOn set gives true. With
        // the flag clear it stays false. A null isCharging throws NullPointerException when
        // unboxed.
        Boolean result = screenOn2;
        // while charging the screen counts as on if the activity keeps it on during recharge
        if (this.activity.mKeepScreenRechargeOn && isCharging2) {
            int i = 6 << 1;
            result = true;
        }

        return result;
    }
}
