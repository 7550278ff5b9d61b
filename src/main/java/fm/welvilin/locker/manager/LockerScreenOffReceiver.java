package fm.welvilin.locker.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.lifecycle.ComponentLocator;
import app.locker.player.LockerPlayerLauncher;

/**
 * The screen going off (ACTION_SCREEN_OFF, registered at the app's start) while an episode plays opens the
 * lock-screen player, when the user turned it on ("slp_enable") and it is offered on this device.
 */
public class LockerScreenOffReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!TextUtils.equals(Intent.ACTION_SCREEN_OFF, intent.getAction()) || ComponentLocator.app == null) {
            return;
        }
        LockerPlayerLauncher lockerManager = ComponentLocator.app.getLockerPlayerManager();
        if (lockerManager.preferences.isSlpEnabled() && lockerManager.isSlpEnabled() && lockerManager.player.isPlaying()) {
            lockerManager.launchIfPlaying();
        }
    }
}
