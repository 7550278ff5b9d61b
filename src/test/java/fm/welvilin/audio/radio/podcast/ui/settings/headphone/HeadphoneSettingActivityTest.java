/*
 * Opens the headphone page from the settings list and clicks its row twice. After each click it
 * checks that the switch, the preferences manager and the preferences file agree. The manager's
 * value changes before the file write lands, so stored polls the file. The first click is expected
 * to turn skipping on, so the switch has to start unchecked.
 */
package fm.welvilin.audio.radio.podcast.ui.settings.headphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.widget.ListView;
import android.widget.Switch;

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
import fm.welvilin.audio.radio.podcast.ui.settings.SettingsActivity;
import standin.server.StandInServer;

/** Settings' "Headphone controls" row opens the headphone page; its row turns the buttons' skipping on and off in the preferences. */
@RunWith(RobolectricTestRunner.class)
public class HeadphoneSettingActivityTest {
    static StandInServer server;

    /**
     * The welvilin.server property is set once for the whole class and is cleared before the
     * server stops.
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

    /** Whether the preferences file comes to hold the value (the manager writes it on its own thread), 10 s at most. */
    static boolean stored(HeadphoneSettingActivity page, boolean value) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (page.preferencesManager.getPreferences().getBoolean("pref_remote_button_skips", !value) != value
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return page.preferencesManager.getPreferences().getBoolean("pref_remote_button_skips", !value) == value;
    }

    @Test
    public void theRowStoresTheButtonsSkipping() throws Exception {
        RouteLauncher.openRawPath("/app/settings");
        // The settings route starts its activity through the application, so the intent is popped
        // from the shadow and handed to buildActivity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SettingsFragment settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get().settingsFragment;
        // 500 ms of looper time lets the fragment fill the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ListView list = settings.getView().findViewById(android.R.id.list);
        int position = list.getCount();
        // Steps upward from the end to the last row keyed headphone.
        while (!"headphone".equals(((Preference) list.getItemAtPosition(--position)).getKey())) { }
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        // The row click started the next activity; this pops its intent, which names the page to
        // build.
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HeadphoneSettingActivity.class.getName(), intent.getComponent().getClassName());
        HeadphoneSettingActivity page = Robolectric.buildActivity(HeadphoneSettingActivity.class, intent).setup().get();
        Switch toggle = page.findViewById(R$id.headphoneToggle);
        assertFalse(toggle.isChecked());

        // Each click on the row container flips the switch, so the second click below returns it
        // to unchecked.
        page.findViewById(R$id.headphoneItem).performClick();
        assertTrue(toggle.isChecked());
        assertTrue(page.preferencesManager.isUseRemoteButtonSkips());
        // The manager already holds true here; stored also waits for the file.
        assertTrue(stored(page, true));

        page.findViewById(R$id.headphoneItem).performClick();
        assertFalse(toggle.isChecked());
        assertFalse(page.preferencesManager.isUseRemoteButtonSkips());
        assertTrue(stored(page, false));
    }
}
