/*
 * Starts its own server for the class and publishes its root under the system property
 * "welvilin.server" before any screen is built, clearing the property afterwards. The single test
 * opens c1's advanced options, turns on the custom switch and checks both the settings stored in
 * the screen's root store and the rows that appear. Waiting is done by idle(), which runs for a
 * fixed time and checks no condition.
 */
package fm.welvilin.audio.radio.podcast.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;

import fm.welvilin.audio.radio.podcast.data.model.ChannelSetting;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/** A channel's advanced options: turning on "custom for this show" stores it and shows the options, each row named for its switch. */
@RunWith(RobolectricTestRunner.class)
public class ChannelAdvancedOptionsActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    private static void idle() throws InterruptedException {
        // Runs 30 rounds, giving 3 s of looper time and at least 600 ms of real sleep. It checks
        // no condition, so work slower than that makes the assertions that follow fail.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void customForThisShowIsStoredAndShowsTheOptions() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelAdvancedOptionsActivity.class).putExtra("cid", "c1");
        ChannelAdvancedOptionsActivity screen = Robolectric.buildActivity(ChannelAdvancedOptionsActivity.class, intent).setup().get();
        idle();
        // Before the switch is turned on, the tip is shown and the option rows are hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.advanced_options_tip).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.option_layout).getVisibility());

        // The rows reuse the ids switch_new_subs and switch_title, so each lookup starts from its
        // own row to reach that row's view.
        screen.findViewById(R.id.custom_show_setting).findViewById(R.id.switch_new_subs).performClick();
        idle();

        // Read through the screen's root store; the entry is null if the change was never stored.
        ChannelSetting stored = screen.getMRootStore().getChannelSettings().get("c1");
        assertNotNull(stored);
        assertTrue(stored.isCustomForThisShow());
        assertTrue(((Switch) screen.findViewById(R.id.custom_show_setting).findViewById(R.id.switch_new_subs)).isChecked());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.option_layout).getVisibility());

        // Each row's words name its own switch.
        assertEquals("Custom settings for this podcast", title(screen, R.id.custom_show_setting));
        assertEquals("Volume boost", title(screen, R.id.option_layout_one));
        assertEquals("Trim silence", title(screen, R.id.option_layout_two));
    }

    private static String title(ChannelAdvancedOptionsActivity screen, int row) {
        // Looked up inside the given row, because every row has a view with the id switch_title.
        return ((TextView) screen.findViewById(row).findViewById(R.id.switch_title)).getText().toString();
    }
}
