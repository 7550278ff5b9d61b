/*
 * Two Robolectric tests of auto download. The first opens settings by route, clicks the
 * auto_download row, and builds SettingsAutoDownloadActivity from the recorded Intent. It then
 * drives the page's switch and count dialog, reading the result from the page's mRootStore and its
 * summary text. The second test uses the settings store alone: it records the starting limit,
 * writes 5, clears, and expects the starting value back. idle moves the main looper forward
 * between steps so that store updates posted from other threads are seen.
 */
package fm.welvilin.audio.radio.podcast.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.deeplink.RouteLauncher;
import app.di.component.AppComponent;
import app.settings.listeners.SettingsFragment;
import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import standin.server.StandInServer;

/** Settings' "Auto download" row opens the auto-download page; its switch and dialog keep the chosen count in the store. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAutoDownloadActivityTest {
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
     * Thirty rounds of 100 ms looper time with a 20 ms sleep each, which is 3 s of looper time per
     * call.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void autoDownloadSwitchKeepsTheChosenCount() throws Exception {
        RouteLauncher.openRawPath("/app/settings");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SettingsFragment settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get().settingsFragment;
        idle();
        ListView list = settings.getView().findViewById(android.R.id.list);
        // The same backward row search as SettingsActivityTest.click, but starting from the
        // ListView's own count; a missing key ends in an exception once position drops below zero.
        int position = list.getCount();
        while (!"auto_download".equals(((Preference) list.getItemAtPosition(--position)).getKey())) { }
        list.performItemClick(null, position, position);
        idle();
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SettingsAutoDownloadActivity page = Robolectric.buildActivity(SettingsAutoDownloadActivity.class, intent).setup().get();
        idle();
        View card = page.findViewById(R$id.autoDownloadContainer);
        // Searching inside the auto-download card picks that card's switch and not another view
        // with the same id.
        Switch autoDownload = card.findViewById(R$id.switch_new_subs);
        assertFalse(autoDownload.isChecked());

        // switching it on asks how many new episodes a show keeps: 5 (Max, 1, 3, 5, ...), then OK
        autoDownload.setChecked(true);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Index 3 is the fourth choice in Max, 1, 3, 5, so the store must then hold 5.
        DialogSingleChoiceExtKt.checkItem(dialog, 3);
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        idle();
        assertEquals(5, page.mRootStore.getSettings().getAutoDownloadSaveLimit());
        assertEquals("Keep the newest 5 episodes", ((TextView) card.findViewById(R$id.switch_summary)).getText().toString());

        // Turning the switch off stores 0, and the summary reads Off.
        autoDownload.setChecked(false);
        idle();
        assertEquals(0, page.mRootStore.getSettings().getAutoDownloadSaveLimit());
        assertEquals("Off", ((TextView) card.findViewById(R$id.switch_summary)).getText().toString());
    }

    /** Clearing the stored settings puts the chosen count back on the default that a fresh start reads. */
    @Test
    public void clearingTheSettingsForgetsTheChosenCount() throws Exception {
        // No page is opened; fresh is whatever limit a new application's store starts with.
        AppComponent component = ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent();
        int fresh = component.getStoreState().getSettings().getAutoDownloadSaveLimit();
        // The third argument carries the limit, as the 5 read back below shows; the other three
        // are passed as null.
        component.getStoreHelper().getSettingsStore().updateSettings(null, null, 5, null);
        idle();
        assertEquals(5, component.getStoreState().getSettings().getAutoDownloadSaveLimit());

        // clear must bring back fresh and not keep the 5 written above.
        component.getStoreHelper().getSettingsStore().clear();
        idle();
        assertEquals(fresh, component.getStoreState().getSettings().getAutoDownloadSaveLimit());
    }
}
