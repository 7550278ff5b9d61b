package fm.welvilin.locker;

import static fm.welvilin.locker.LockerPlayerActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.di.component.AppComponent;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audio.radio.podcast.ui.main.FirstRun;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.locker.settings.LockerSettingActivity;
import fm.welvilin.player.RealTimeAudioTrack;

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

/** The lock-screen player, when it is on, opens by itself: the screen going off while an episode plays opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class LockerScreenOffTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
        // The lock-screen player is offered on this device (remote config, read at the app's start).
        server.setRemoteConfig("feature_slp_enable", "true");
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    @Test
    public void theScreenGoingOffWhileAnEpisodePlaysOpensTheLockScreenPlayerWhenItIsOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FirstRun.toMainScreen(new ProgramStart.Device());
        AppComponent component = ((WelviLinApplication) app).getComponent();
        await(() -> component.getLockerPlayerLauncher().isSlpEnabled());
        ProgramStart.onWifi(app);
        Episode episode = ProgramStart.playE101(component, true);
        assertTrue(component.getWelviLinPlayer().isPlaying("e101"));

        // Off, as the lock-screen settings start: the screen goes off and nothing opens.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // Turned on in the lock-screen settings (which open it at once as well): the screen going off opens it.
        LockerSettingActivity settings = Robolectric.buildActivity(LockerSettingActivity.class).setup().get();
        settings.mSwitchContainer.performClick();
        assertTrue(component.getAppPreferences().isSlpEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent locker = shadowOf(app).getNextStartedActivity();
        assertEquals(LockerPlayerActivity.class.getName(), locker.getComponent().getClassName());
        LockerPlayerActivity screen = Robolectric.buildActivity(LockerPlayerActivity.class, locker).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(episode.getTitle(), ((TextView) screen.findViewById(R.id.rh)).getText().toString());
    }
}
