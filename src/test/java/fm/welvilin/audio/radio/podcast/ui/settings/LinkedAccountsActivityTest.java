/*
 * A Robolectric test that signs in by e-mail, opens the linked accounts page from the settings
 * list and links LINE. The page's LINE label must change from its unlinked text once the server
 * confirms the bind. The local server is started once and reached through the "welvilin.server"
 * property, which is cleared after the class.
 */
package fm.welvilin.audio.radio.podcast.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.widget.ListView;
import android.widget.TextView;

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
import fm.welvilin.audio.radio.podcast.ui.personal.login.FullscreenLoginActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/** Linked accounts, opened from the settings' account row while signed in by e-mail: linking LINE shows it linked. */
@RunWith(RobolectricTestRunner.class)
public class LinkedAccountsActivityTest {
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

    /**
     * Thirty rounds of 100 ms looper time and a 20 ms real sleep, which gives network threads time
     * to post their results.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void signedInByEmailLinksLine() throws Exception {
        // The click and then the second login screen with the "email" token extra complete the
        // e-mail sign-in, so the settings have an account row to open.
        Robolectric.buildActivity(FullscreenLoginActivity.class).setup().get().findViewById(R.id.and).performClick();
        idle();
        Intent back = new Intent(RuntimeEnvironment.getApplication(), FullscreenLoginActivity.class).putExtra("email", "mail-token");
        Robolectric.buildActivity(FullscreenLoginActivity.class, back).setup();
        idle();
        RouteLauncher.openRawPath("/app/settings");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SettingsFragment settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get().settingsFragment;
        idle();
        ListView list = settings.getView().findViewById(android.R.id.list);
        int row = 0;
        while (!"account".equals(((Preference) list.getItemAtPosition(row)).getKey())) row++;
        list.performItemClick(null, row, row);

        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LinkedAccountsActivity screen = Robolectric.buildActivity(LinkedAccountsActivity.class, intent).setup().get();
        idle();
        // Before linking, the label shows the unlinked text.
        assertEquals(screen.getString(R.string.wf), ((TextView) screen.findViewById(R.id.a88)).getText().toString());
        ((android.view.View) screen.findViewById(R.id.a88).getParent()).performClick();
        Intent login = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The result is handed back as the login screen would return it: OK, with an access token
        // that the page sends to the server to bind.
        shadowOf(screen).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("access_token", "line-token"));
        idle();
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/auth/bind 200"));
        // After the bind the label shows the linked user instead of the unlinked text.
        assertTrue(((TextView) screen.findViewById(R.id.a88)).getText().toString().startsWith("line user"));
    }
}
