/*
 * Checks the media service's notification end to end. The test creates the service directly,
 * starts e101 through ProgramStart, and waits until playback is running and a notification with
 * NOTIFICATION_ID exists. It reads the title extra and the service's foreground flag, then finds
 * the action titled Pause and fires its PendingIntent. It runs the main looper so the broadcast is
 * delivered and takes the last media-button intent that was started. That intent is passed to
 * onStartCommand by hand, and the test waits for playback to stop.
 */
package fm.welvilin.player.service;

import static fm.welvilin.player.service.WelviLinMediaServiceTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.di.component.AppComponent;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.player.RealTimeAudioTrack;
import fm.welvilin.player.SessionService;
import fm.welvilin.player.WelviLinPlayer;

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
 * The media notification: while an episode plays the service shows it with the episode's title, and its
 * Pause button (a media-button broadcast to WelvilinMediaReceiver, which hands it to the service) pauses it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTimeAudioTrack.class, SessionService.Session.class, SessionService.Controller.class})
public class MediaNotificationTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        // Publishes the server's root under welvilin.server for the rest of the class; stopServer
        // clears it after the last test.
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    @Test
    public void theNotificationShowsThePlayingEpisodeAndPausesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = ((WelviLinApplication) app).getComponent();
        ProgramStart.onWifi(app);
        WelviLinMediaService service = Robolectric.buildService(WelviLinMediaService.class).create().get();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        WelviLinPlayer player = component.getWelviLinPlayer();
        Episode episode = ProgramStart.playE101(component, true);
        // Waits on both conditions together, since either can become true before the other.
        await(() -> player.isPlaying("e101") && shadowOf(notifications).getNotification(WelviLinMediaService.NOTIFICATION_ID) != null);
        Notification shown = shadowOf(notifications).getNotification(WelviLinMediaService.NOTIFICATION_ID);
        assertNotNull("no notification", shown);
        assertEquals(episode.getTitle(), shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // foreground is a field of the service itself, read directly rather than through the
        // shadow.
        assertTrue(service.foreground);

        Notification.Action pause = null;
        for (Notification.Action action : shown.actions) {
            // Matched by title text; if more than one action had that title, the last one found
            // wins.
            if ("Pause".contentEquals(action.title)) pause = action;
        }
        assertNotNull("no Pause button", pause);
        pause.actionIntent.send();
        // Sending the PendingIntent only queues the broadcast; idling the main looper lets the
        // receiver run and record its service start.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = null;
        // Drains every recorded start and keeps the last one whose action is ACTION_MEDIA_BUTTON;
        // other starts in the queue are skipped.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (Intent.ACTION_MEDIA_BUTTON.equals(next.getAction())) started = next;
        }
        assertNotNull("the button reached no service", started);
        // Robolectric records service starts without running them, so the button intent is
        // delivered by hand, with start id 2.
        service.onStartCommand(started, 0, 2);
        await(() -> !player.isPlaying());
        assertFalse("state " + player.getPlaybackState(), player.isPlaying());
    }
}
