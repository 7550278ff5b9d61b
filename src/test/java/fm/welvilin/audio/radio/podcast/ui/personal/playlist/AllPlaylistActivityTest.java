/*
 * Checks that two playlists created through the app's playlist store both appear as rows when the
 * all-playlists page is opened by its route. A local server is started once for the class, and its
 * root is published through the "welvilin.server" system property; both are undone after the
 * class. The test creates the playlists, asks the route launcher to open the path, and builds
 * AllPlaylistActivity from the intent Robolectric recorded as the next started activity. It then
 * runs the main looper and lays out the list over and over until the second title appears or the
 * retries run out.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.playlist;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.deeplink.RouteLauncher;
import app.di.component.AppComponent;
import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import standin.server.StandInServer;

/** Two playlists made, the Personal tab's route opens the all-playlists page: both rows show. */
@RunWith(RobolectricTestRunner.class)
public class AllPlaylistActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        // The property carries the server's root to the code under test for every test in the
        // class; stopServer removes it so that later classes in the same JVM do not see a stopped
        // server.
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before the server stops, so nothing can read a root that points
        // at a stopped server.
        System.clearProperty("welvilin.server");
        server.stop();
    }

    @Test
    public void showsEveryPlaylist() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = ((WelviLinApplication) app).getComponent();
        component.getStoreHelper().getPlaylistStore().createPlaylist("Commute");
        component.getStoreHelper().getPlaylistStore().createPlaylist("Workout");
        // Under Robolectric the launch only records an intent on the shadow application; the next
        // line takes that intent and builds the activity from it.
        RouteLauncher.openRawPath("/app/allplaylist");
        AllPlaylistActivity screen = Robolectric.buildActivity(AllPlaylistActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R$id.recyclerView);
        List<String> shown = new ArrayList<>();
        // The loop runs at most 40 rounds and stops as soon as "Workout" is shown, which is about
        // 4 s of looper time and 1 s of real sleep; the real sleep gives background work time to
        // post its results.
        for (int round = 0; round < 40 && !shown.contains("Workout"); round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
            // Measuring with spec 0, which is UNSPECIFIED, and then laying out at 1080×1920 makes
            // the RecyclerView bind its rows; without a layout, getChildCount stays 0.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            // The list is cleared every round, so it holds only the titles bound in the latest
            // layout.
            shown.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                shown.add(((TextView) list.getChildAt(i).findViewById(R$id.text_view_title)).getText().toString());
            }
        }
        assertTrue(shown.toString(), shown.contains("Commute") && shown.contains("Workout"));
    }
}
