package fm.welvilin.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import app.di.component.AppComponent;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.player.service.WelviLinMediaService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import standin.host.ProgramStart;
import standin.server.StandInServer;

/**
 * A media button (a headset's, or the notification's and widget's, as createMediaButtonIntent
 * builds them) goes through WelvilinMediaReceiver to WelviLinMediaService with its key event; the
 * service's media session follows the player (what the notification, the lock screen and Auto show),
 * and the button plays the paused episode (SessionService hands the session's controller commands to
 * its callback, as Android's session service does).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTimeAudioTrack.class, SessionService.Session.class, SessionService.Controller.class})
public class WelvilinMediaReceiverTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    @Test
    public void aPlayButtonReachesTheServiceWhoseSessionFollowsThePlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = ((WelviLinApplication) app).getComponent();
        WelviLinPlayer player = component.getWelviLinPlayer();
        ProgramStart.playE101(component, false);

        PendingIntent button = WelvilinMediaReceiver.createMediaButtonIntent(app, PlaybackStateCompat.ACTION_PLAY, 0);
        new WelvilinMediaReceiver().onReceive(app, shadowOf(button).getSavedIntent());
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("the receiver started no service", started);
        assertEquals(WelviLinMediaService.class.getName(), started.getComponent().getClassName());
        KeyEvent key = started.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        assertEquals(KeyEvent.KEYCODE_MEDIA_PLAY, key.getKeyCode());

        // on Wi-Fi: a button plays a stream at once (over mobile data a voice prompt comes first)
        ProgramStart.onWifi(app);
        ServiceController<WelviLinMediaService> service = Robolectric.buildService(WelviLinMediaService.class, started).create();
        MediaControllerCompat session = service.get().getMediaController();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, session.getPlaybackState().getState());
        assertTrue((session.getPlaybackState().getActions() & PlaybackStateCompat.ACTION_PLAY) != 0);

        service.startCommand(0, 1);
        await(() -> session.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING);
        assertTrue(player.isPlaying("e101"));
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.getPlaybackState().getState());
        service.destroy();
    }
}
