/*
 * Builds the full-screen login screen and checks that the RootStore starts signed out. It then
 * clicks the and button and pumps the main looper until the screen finishes. The test checks that
 * the login endpoint answered 200, the store's account is signed in, and the screen closed. The
 * store is fetched before the click, so the same object is read before and after.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.di.component.AppGraph;
import app.store.reducers.RootStore;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/** Signing in on the full-screen login page: "later" signs the device in, the account lands in the root store. */
@RunWith(RobolectricTestRunner.class)
public class FullscreenLoginActivityTest {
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

    @Test
    public void laterSignsTheDeviceIn() throws Exception {
        FullscreenLoginActivity screen = Robolectric.buildActivity(FullscreenLoginActivity.class).setup().get();
        RootStore store = (RootStore) AppGraph.of(((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent()).get(RootStore.class);
        // Precondition: a fresh app starts signed out, otherwise the later isLogin check would
        // prove nothing.
        assertFalse(store.getAccount().isLogin());
        screen.findViewById(R.id.and).performClick();
        // Up to 150 rounds of 100 ms looper time plus 20 ms real sleep, ending early once the
        // screen is finishing.
        for (int i = 0; i < 150 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/auth/login/v2 200"));
        assertTrue(store.getAccount().isLogin());
        // Repeats the loop's exit condition, so a loop that ran out of rounds fails here.
        assertTrue(screen.isFinishing());
    }
}
