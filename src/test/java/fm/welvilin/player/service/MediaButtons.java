package fm.welvilin.player.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import fm.welvilin.player.WelvilinMediaReceiver;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Media buttons as they reach the player's service: the notification's (createMediaButtonIntent's
 * broadcasts, source 1) and a headset's (the system's key event), each through WelvilinMediaReceiver,
 * which starts the service with it; the activity manager's part creates the service once (the app's
 * own starts of it carry no button).
 */
final class MediaButtons {
    private ServiceController<WelviLinMediaService> service;
    private int startId;

    /** The notification's button for a playback action (e.g. PlaybackStateCompat.ACTION_SKIP_TO_NEXT). */
    void notification(long action) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        receive(shadowOf(WelvilinMediaReceiver.createMediaButtonIntent(app, action, 1)).getSavedIntent());
    }

    /** A headset's key (e.g. KeyEvent.KEYCODE_MEDIA_NEXT), as the system broadcasts it. */
    void headset(int keyCode) throws Exception {
        receive(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)));
    }

    private void receive(Intent broadcast) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new WelvilinMediaReceiver().onReceive(app, broadcast);
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !Intent.ACTION_MEDIA_BUTTON.equals(started.getAction()));
        if (service == null) {
            service = Robolectric.buildService(WelviLinMediaService.class, started).create();
        }
        service.withIntent(started).startCommand(0, ++startId);
    }
}
