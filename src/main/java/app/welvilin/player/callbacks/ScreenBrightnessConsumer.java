/*
 * Applies a Boolean screen state to the player activity's window: true restores normal brightness
 * and false dims it to the lowest non-zero level. After either change, the activity's keep-screen
 * timeout is emitted again into its timeout subject.
 */
package app.welvilin.player.callbacks;

import android.view.Window;
import android.view.WindowManager;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerActivity;

import io.reactivex.functions.Consumer;

public final class ScreenBrightnessConsumer<T> implements Consumer {
    public final WelvilinNewPlayerActivity activity;

    public ScreenBrightnessConsumer(WelvilinNewPlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void accept(Object value) {
        Boolean it2 = (Boolean) value;
        Window window = this.activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (it2) {
            // A negative value tells Android to drop the override and use the user's preferred
            // brightness.
            layoutParams.screenBrightness = -1.0F;
        } else {
            // lowest non-zero brightness (1/255)
            layoutParams.screenBrightness = 0.003921569F;
        }

        Window window2 = this.activity.getWindow();
        // Changes to the params take effect only once they are set back on the window.
        window2.setAttributes(layoutParams);
        WelvilinNewPlayerActivity playerActivity = this.activity;
        // This emits on every call, whether brightening or dimming.
        playerActivity.mScreenTimeOutSubject.onNext(playerActivity.mKeepScreenTimeOutTime);
    }
}
