/*
 * Checks that tapping a cover on a host's live profile opens the picture full screen. Profile 1001
 * is built directly, and the test waits for the cover pager to fill before tapping its first page.
 * The launched intent is then captured and used to build the browser activity. The test waits for
 * that activity's image view to get a drawable; each wait uses LivePersonalActivityTest.waitUntil.
 */
package fm.welvilin.live.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.LiveTestHost;
import standin.server.StandInServer;

/** A live host's profile picture: a tap on a cover of the profile opens it full screen (/live/cover/browser). */
@RunWith(RobolectricTestRunner.class)
public class LiveCoverBrowserActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // ScreenHost starts the server and tears it down in the matching stop call.
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    @Test
    public void aTapOnACoverOpensThePicture() throws Exception {
        LiveTestHost.signIn("fan");
        // The profile is chosen only by the suid extra.
        Intent profile = new Intent(RuntimeEnvironment.getApplication(), LivePersonalActivity.class).putExtra("suid", 1001);
        ViewPager covers = Robolectric.buildActivity(LivePersonalActivity.class, profile).setup().get().findViewById(R.id.coverArea);
        // waitUntil never fails on its own: it runs up to 150 rounds of 100 ms sleep plus 100 ms
        // looper idle. The following assertions catch a timeout.
        LivePersonalActivityTest.waitUntil(() -> covers.getAdapter() != null && covers.getChildCount() > 0);
        covers.getChildAt(0).performClick();
        // A one-element array lets the lambda store the intent it polls for, since captured locals
        // must be effectively final.
        Intent[] opened = new Intent[1];
        LivePersonalActivityTest.waitUntil(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(LiveCoverBrowserActivity.class.getName(), opened[0].getComponent().getClassName());
        // Robolectric records started activities but does not run them, so the captured intent is
        // built into the browser here.
        ImageView picture = Robolectric.buildActivity(LiveCoverBrowserActivity.class, opened[0]).setup().get().findViewById(R.id.cover);
        LivePersonalActivityTest.waitUntil(() -> picture.getDrawable() != null);
        assertNotNull(picture.getDrawable());
    }
}
