package fm.welvilin.audio.radio.podcast.waze;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

import app.di.component.AppComponent;
import app.lifecycle.ComponentLocator;
import k.a.a.a.a.waze.WazeAudioConnection;

/**
 * Woken by Waze: connects the app's audio to Waze when the user has that on.
 */
public final class WazeWakeUpReceiver extends BroadcastReceiver {
    @Inject
    public WazeAudioConnection wazeAudioConnection;

    @Override
    public void onReceive(Context context, Intent intent) {
        AppComponent component = ComponentLocator.getComponent();
        if (component != null) {
            component.inject(this);
            wazeAudioConnection.connectWazeIfNeeded();
        }
    }
}
