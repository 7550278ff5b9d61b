/*
 * Feeds push data maps to a created EverestFirebaseMessagingService through onMessageReceived and
 * checks what follows. A map with uri posts a notification with the given title. A map with
 * resident_uri starts FixedPushService, whose foreground notification is ongoing; opening
 * MainActivity with that notification's tap intent is expected to stop the service. The await
 * helper drives the main looper while work on other threads catches up.
 */
package fm.welvilin.audio.radio.podcast.data.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import standin.server.StandInServer;

/** Push messages: a recommendation shows a notification; a resident push starts the ongoing one, which its tap ends. */
@RunWith(RobolectricTestRunner.class)
public class EverestFirebaseMessagingServiceTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 picks a free port; the welvilin.server property holds the server's root address
        // for the run.
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    /**
     * Tries up to 300 rounds of 50 ms looper time plus 20 ms real sleep, about 6 s real, and
     * leaves as soon as the condition holds. The last check fails the test if it never did.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static EverestFirebaseMessagingService receive(Map<String, String> data) {
        EverestFirebaseMessagingService service = Robolectric.buildService(EverestFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data, null));
        return service;
    }

    @Test
    public void recommendationPushShowsItsNotification() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("uri", "welvilin://ch/c2");
        data.put("title", "Try this show");
        data.put("alert", "A new favourite");
        receive(data);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification may be posted after background work, so the test waits for any
        // notification before reading the first one.
        await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Try this show", shadowOf(shown).getContentTitle().toString());
    }

    @Test
    public void residentPushStartsTheOngoingNotification() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("resident_uri", "welvilin://ch/c1");
        data.put("title", "Come back");
        data.put("alert", "New episodes wait");
        receive(data);
        Application app = RuntimeEnvironment.getApplication();
        // The resident push is expected to have started a service; the next started intent names
        // which one.
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull(start);
        assertEquals(FixedPushService.class.getName(), start.getComponent().getClassName());
        // The captured intent is run through create and one start command, so the service can go
        // to the foreground.
        FixedPushService fixed = Robolectric.buildService(FixedPushService.class, start).create().startCommand(0, 1).get();
        Notification ongoing = shadowOf(fixed).getLastForegroundNotification();
        assertEquals(FixedPushService.NOTIFY_ID, shadowOf(fixed).getLastForegroundNotificationId());
        assertEquals("Come back", shadowOf(ongoing).getContentTitle().toString());
        // FLAG_ONGOING_EVENT set means the user cannot swipe the notification away.
        assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // Its tap opens the (signed-in) main screen on the push's link, which ends the resident notification.
        ScreenHost.signIn("ada@example.com");
        Intent tap = shadowOf(ongoing.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("welvilin://ch/c1", tap.getDataString());
        // As on a device, a welvilin: link opens no stream (Robolectric would hand out an empty one, read as an OPML file).
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(tap.getData(), () -> {
            throw new IllegalStateException("No content provider");
        });
        // setup creates, starts and resumes the activity with the tap intent; idling the looper
        // then runs what it posted.
        Robolectric.buildActivity(MainActivity.class, tap).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FixedPushService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
