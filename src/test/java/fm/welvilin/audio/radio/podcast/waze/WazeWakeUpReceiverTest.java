package fm.welvilin.audio.radio.podcast.waze;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.di.component.AppGraph;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import k.a.a.a.a.waze.WazeAudioConnection;

/**
 * Waze's wake-up broadcast, with Waze installed, reaches the app's receiver, which opens the app's Waze audio connection:
 * the SDK's handle, made with the app's settings (the intent that brings the app back). The SDK's stand-in has no Waze
 * app to bind to, so the connection is never told connected.
 */
@RunWith(RobolectricTestRunner.class)
public class WazeWakeUpReceiverTest {

    @Test
    public void wazesWakeUpOpensTheAppsWazeAudioConnection() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo waze = new PackageInfo();
        waze.packageName = "com.waze";
        shadowOf(app.getPackageManager()).installPackage(waze);

        app.sendBroadcast(new Intent("com.waze.sdk.audio.ACTION_INIT").setPackage(app.getPackageName()).putExtra("token", "waze-session"));
        shadowOf(Looper.getMainLooper()).idle();
        WazeAudioConnection connection = (WazeAudioConnection) AppGraph.of(((WelviLinApplication) app).getComponent()).get(WazeAudioConnection.class);
        assertNotNull(connection.wazeAudioSdk);
        assertNotNull(connection.wazeAudioSdk.getSettings().openMeIntent);
        assertFalse(connection.checkIsConnected());
    }
}
