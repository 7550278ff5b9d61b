/*
 * Robolectric test that four screens opened by route close by back and reach destroyed without
 * throwing. For each route it navigates with a cid extra of c1, takes the intent the app started,
 * builds that activity class by name, lets the main looper run for a second, presses back, and
 * drives the rest of the lifecycle.
 */
package fm.welvilin.audio.radio.podcast.ui.base;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import standin.server.StandInServer;

/** Screens opened from their routes close by back without a crash (their injectors give them a payment helper). */
@RunWith(RobolectricTestRunner.class)
public class ScreenCloseTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    @Test
    public void playlistTracklistAndChannelSettingsScreensClose() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Every route gets cid c1, whether its screen reads it or not.
        for (String route : new String[] {"/app/allplaylist", "/app/settings/allplaylist", "/app/tracklist", "/app/channel/settings"}) {
            ARouter.getInstance().build(route).withString("cid", "c1").navigation();
            Intent started = shadowOf(app).getNextStartedActivity();
            // Class.forName returns Class<?>, so the cast to Class<Activity> is unchecked; the
            // started component is always an activity.
            @SuppressWarnings("unchecked")
            ActivityController<Activity> screen = Robolectric.buildActivity(
                    (Class<Activity>) Class.forName(started.getComponent().getClassName()), started).setup();
            // One second of looper time lets work queued during setup run before the screen
            // closes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            screen.get().onBackPressed();
            screen.pause().stop().destroy();
            // Back alone makes the screen finishing, and destroy makes it destroyed; both must
            // hold. The route string is the failure message, so it names the screen that failed.
            assertTrue(route, screen.get().isFinishing() && screen.get().isDestroyed());
        }
    }
}
