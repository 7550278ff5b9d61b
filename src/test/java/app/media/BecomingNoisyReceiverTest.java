/*
 * Plays episode e101 with a media service built by Robolectric, then sends the
 * AUDIO_BECOMING_NOISY broadcast. It checks that playback stops and that the service's
 * becomingNoisyReceiver unregisters. The Config shadows replace the audio track and the session
 * classes, so playback and the transport controls run in the JVM. A StandInServer started once for
 * the class is named through the welvilin.server property, and await polls the main looper because
 * the player and the receiver change state asynchronously.
 */
package app.media;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import app.di.component.AppComponent;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.player.RealTimeAudioTrack;
import fm.welvilin.player.SessionService;
import fm.welvilin.player.WelviLinPlayer;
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
import org.robolectric.annotation.Config;

import standin.host.ProgramStart;
import standin.server.StandInServer;

/**
 * Headphones unplugged while an episode plays (Android's AUDIO_BECOMING_NOISY): the receiver that the media
 * service registers while playing pauses the player through the session's transport controls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTimeAudioTrack.class, SessionService.Session.class, SessionService.Controller.class, SessionService.Controls.class})
public class BecomingNoisyReceiverTest {
    // One server for all tests of the class, started and stopped by the class hooks.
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

    // Each round idles the main looper for 20 ms of shadow time and sleeps 20 ms of real time. It
    // returns when done holds or after 20 s, without failing, so the following assertion reports a
    // timeout.
    static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    @Test
    public void unpluggedHeadphonesPauseThePlayingEpisode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = ((WelviLinApplication) app).getComponent();
        ProgramStart.onWifi(app);
        // The service is built and taken through onCreate. The test keeps the instance so it can
        // read the service's becomingNoisyReceiver field.
        WelviLinMediaService service = Robolectric.buildService(WelviLinMediaService.class).create().get();

        WelviLinPlayer player = component.getWelviLinPlayer();
        ProgramStart.playE101(component, true);
        // Waiting on both conditions keeps the broadcast from going out before registration, when
        // it would reach no receiver.
        await(() -> player.isPlaying("e101") && service.becomingNoisyReceiver.registered);
        assertTrue("state " + player.getPlaybackState(), player.isPlaying("e101"));
        assertTrue(service.becomingNoisyReceiver.registered);

        // Sent through the application, so it reaches the receiver the service registered for this
        // action.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        await(() -> !player.isPlaying());
        assertFalse("state " + player.getPlaybackState(), player.isPlaying());
        // Unregistration is awaited on its own, after the player has stopped.
        await(() -> !service.becomingNoisyReceiver.registered);
        assertFalse(service.becomingNoisyReceiver.registered);
    }
}
