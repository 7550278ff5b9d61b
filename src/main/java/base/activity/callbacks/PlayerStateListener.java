/*
 * Player listener that reacts only to window changes whose first argument is 1 or 6. It shows the
 * activity's player bar and then calls checkIgnoreBattery.
 */
package base.activity.callbacks;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;

import app.playback.player.PlayerListenerAdapter;

public class PlayerStateListener extends PlayerListenerAdapter {
    public final BaseActivity activity;

    public PlayerStateListener(BaseActivity eventHandler) {
        this.activity = eventHandler;
    }

    @Override
    public void onWindowChanged(int i, int i2) {
        // Other values of i, and every value of i2, are ignored. When i is 1, the
        // pref_show_play_bar_close preference is also set to false first.
        if (i == 1 || i == 6) {
            if (i == 1) {
                this.activity.preferenceStore.putBoolean("pref_show_play_bar_close", false);
            }
            // A failure in either call is logged as a warning and swallowed, so a throwing
            // showPlayerBar also skips checkIgnoreBattery.
            try {
                BaseActivity.showPlayerBar(this.activity);
                BaseActivity.checkIgnoreBattery(this.activity);
            } catch (Throwable th) {
                timber.log.Timber.w(th, "showPlayer error!", new Object[0]);
            }
        }
    }
}
