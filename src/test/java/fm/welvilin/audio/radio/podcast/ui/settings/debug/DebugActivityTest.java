/*
 * Walks from the settings list to the About page, taps its version text until the debug page
 * starts, then checks that page's token text and its debug-mode row. The settings and About
 * activities are built by hand from the intents the shadow application records, each popped in the
 * order it was started. The debug-mode click changes the manager's value at once, but the
 * preferences file is written later. So the test polls the file while it drives the main looper.
 */
package fm.welvilin.audio.radio.podcast.ui.settings.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.deeplink.RouteLauncher;
import app.settings.listeners.SettingsFragment;
import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.ui.settings.AboutActivity;
import fm.welvilin.audio.radio.podcast.ui.settings.SettingsActivity;
import standin.server.StandInServer;

/** The About page's version text, tapped until it opens the debug page; its debug mode row stores the debug mode the downloads list reads. */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {
    static StandInServer server;

    /**
     * Runs once before the test: it starts the server and records its root in the welvilin.server
     * property, which stays set until stopServer clears it before stopping the server.
     */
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
    public void theVersionTapsOpenTheDebugPageWhoseRowStoresTheDebugMode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Opening the settings path only starts an activity on the shadow application;
        // getNextStartedActivity pops that intent so SettingsActivity can be built from it.
        RouteLauncher.openRawPath("/app/settings");
        SettingsFragment settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get().settingsFragment;
        // Advancing the main looper 500 ms lets the fragment fill its preference list before the
        // rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ListView list = settings.getView().findViewById(android.R.id.list);
        // The search starts one past the last row and steps down, so it stops at the last row
        // keyed about; with 12 rows it checks 11, then 10, and so on.
        int position = list.getCount();
        while (!"about".equals(((Preference) list.getItemAtPosition(--position)).getKey())) { }
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Intent opened = null;
        // Taps once per round and checks for a started activity after each tap, for at most twenty
        // taps; if nothing starts, opened stays null and the test ends with an error below.
        for (int tap = 0; tap < 20 && opened == null; tap++) {
            about.versionText.performClick();
            opened = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(DebugActivity.class.getName(), opened.getComponent().getClassName());
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The page must show exactly the current Firebase instance token.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), ((TextView) debug.findViewById(R$id.text_firebase_token)).getText().toString());

        // Boolean.TRUE.equals reads a null debug mode as false.
        boolean before = Boolean.TRUE.equals(debug.preferencesManager.getDebugModle());
        debug.findViewById(R$id.text_debug_mode).performClick();
        assertEquals(!before, debug.preferencesManager.getDebugModle());
        long deadline = System.currentTimeMillis() + 10_000; // the manager writes the file on its own thread
        // Reading with before as the default makes a key not yet written count as unchanged, so
        // the loop keeps waiting; each round advances the looper 100 ms and sleeps 20 ms.
        while (debug.preferencesManager.getPreferences().getBoolean("pref_debug_model", before) == before
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(debug.preferencesManager.getPreferences().getBoolean("pref_debug_model", before) != before);
    }
}
