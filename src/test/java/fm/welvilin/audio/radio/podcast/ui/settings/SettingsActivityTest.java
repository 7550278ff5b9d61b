/*
 * Robolectric tests for the settings screen reached through the route "/app/settings". Each test
 * asks RouteLauncher to open it, takes the Intent that Robolectric recorded instead of launching,
 * and builds SettingsActivity from that Intent. One server runs for the whole class, and its root
 * is published in the system property welvilin.server. idle and click move the main looper and the
 * preference list forward between steps, and SettingsShowRowsTest reuses click. The sign-in tests
 * go through FullscreenLoginActivity first, so the account that the settings fragment reads has
 * already changed when its rows are checked.
 */
package fm.welvilin.audio.radio.podcast.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.deeplink.RouteLauncher;
import app.prefs.AppPrefs;
import app.settings.listeners.SettingsFragment;
import fm.welvilin.audio.radio.podcast.ui.personal.login.FullscreenLoginActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/** The settings screen as the Personal tab opens it: its switches write what the player, downloader and badge read; log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Shared by every test in the class, and its request log is what signedInByEmailThenLoggedOut
     * inspects after logout.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        // Set before any test runs and cleared again in stopServer before the server stops.
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    /**
     * Advances the main looper by 100 ms thirty times, which is 3 s of looper time in all, and
     * sleeps 20 ms between steps so results posted from other threads can arrive; each call takes
     * roughly 0.6 s of real time.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Idles after building the activity, so posted work has run before the fragment's rows are
     * searched or read.
     */
    private static SettingsFragment openSettings() throws InterruptedException {
        RouteLauncher.openRawPath("/app/settings");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SettingsFragment fragment = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get().settingsFragment;
        idle();
        return fragment;
    }

    /**
     * Walks the list backwards from the root adapter's count until it finds a row whose preference
     * key matches, then clicks that row and idles. No bound stops the walk: if the key is missing,
     * position drops below zero, getItemAtPosition returns null there, and reading its key throws.
     */
    static void click(SettingsFragment fragment, String key) throws InterruptedException {
        ListView list = fragment.getView().findViewById(android.R.id.list);
        int position = fragment.getPreferenceScreen().getRootAdapter().getCount();
        while (!key.equals(((Preference) list.getItemAtPosition(--position)).getKey())) { }
        // The id argument simply repeats the position, and no row view is passed.
        list.performItemClick(null, position, position);
        idle();
    }

    @Test
    public void showsItsTitleInItsToolbarWhoseUpArrowGoesBack() throws Exception {
        RouteLauncher.openRawPath("/app/settings");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        Toolbar toolbar = settings.findViewById(R.id.toolbar);
        assertEquals("Settings", toolbar.getTitle().toString());
        // Keeps the last ImageButton among the toolbar's children as the up arrow; if there is
        // none, up stays null and the click throws.
        ImageButton up = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) up = (ImageButton) toolbar.getChildAt(i);
        }
        up.performClick();
        // isFinishing turns true once finish has been requested, which is how going back shows up
        // here without driving the lifecycle further.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void mobileDataAndBadgeSwitchesReachThePlayerDownloaderAndBadge() throws Exception {
        SettingsFragment settings = openSettings();
        // Checking the false starting value first shows that the click below turned the setting
        // on, not some earlier state.
        assertFalse(AppPrefs.isStreamMobileData());
        // Each click toggles one switch; the stream setting is read back through the static
        // AppPrefs and the download setting through the fragment's appPreferences.
        click(settings, "pref_stream_mobile_data");
        click(settings, "pref_download_mobile_data");
        assertTrue(AppPrefs.isStreamMobileData());
        assertTrue(settings.appPreferences.isDownloadOverMobileData());

        // "App icon badge" opens the badge page; its switch turns the badge off where BadgeNumberManager reads it.
        click(settings, "badge");
        // The badge row starts another activity instead of changing a value, so its page is built
        // from the recorded Intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SettingsBadgeActivity badge = Robolectric.buildActivity(SettingsBadgeActivity.class, intent).setup().get();
        // The whole row is clicked rather than the Switch, and both the stored value and the
        // Switch's checked state must agree afterwards.
        badge.findViewById(R.id.badge_switch_row).performClick();
        assertEquals(Boolean.FALSE, badge.preferencesManager.isBadgeEnable());
        assertFalse(((Switch) badge.findViewById(R.id.switch_new_subs)).isChecked());
    }

    @Test
    public void signedInByEmailThenLoggedOut() throws Exception {
        // First run signs the device in (the login page's "later"); the email page's redirect then hands the login page its token.
        Robolectric.buildActivity(FullscreenLoginActivity.class).setup().get().findViewById(R.id.and).performClick();
        // Lets the first sign-in finish before the second login page is built.
        idle();
        Intent back = new Intent(RuntimeEnvironment.getApplication(), FullscreenLoginActivity.class).putExtra("email", "mail-token");
        Robolectric.buildActivity(FullscreenLoginActivity.class, back).setup();
        idle();
        SettingsFragment settings = openSettings();
        // Each test gets a fresh application from Robolectric, so this account state comes only
        // from the two login pages above.
        assertTrue(settings.rootStore.getAccount().isRealLogin());
        assertEquals("email", settings.rootStore.getAccount().getProvider());
        assertEquals(settings.rootStore.getAccount().getUserName(), settings.findPreference("account").getTitle());

        // After the click, the server log must hold the logout POST answered with 200, the account
        // must be signed out, and the logout row must be gone from the screen.
        click(settings, "logout");
        // The whole request list is the failure message, so a missing call shows what was actually
        // sent.
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/auth/logout 200"));
        assertFalse(settings.rootStore.getAccount().isLogin());
        assertEquals("Not signed in: tap to sign in", settings.findPreference("account").getTitle());
        assertNull(settings.findPreference("logout"));
    }

    @Test
    public void signingInFromTheAccountRowShowsTheAccountOnReturn() throws Exception {
        RouteLauncher.openRawPath("/app/settings");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The controller is kept so this activity can be paused, stopped and later restarted
        // around the login pages, as happens while another activity covers it.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        SettingsFragment settings = controller.get().settingsFragment;
        idle();
        // A signed-out start has no logout row, so its presence at the end comes from the sign-in
        // below.
        assertNull(settings.findPreference("logout"));

        // the signed-out account row opens the login page; the email page's redirect signs in; back on settings
        click(settings, "account");
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FullscreenLoginActivity.class.getName(), login.getComponent().getClassName());
        // Stopping settings before the login pages run means the checks at the end see only what
        // the fragment shows after restart and resume.
        controller.pause().stop();
        Robolectric.buildActivity(FullscreenLoginActivity.class, login).setup().get().findViewById(R.id.and).performClick();
        idle();
        Intent back = new Intent(RuntimeEnvironment.getApplication(), FullscreenLoginActivity.class).putExtra("email", "mail-token");
        Robolectric.buildActivity(FullscreenLoginActivity.class, back).setup();
        idle();
        // Restart and resume come after both login pages have idled, so the account is already
        // signed in when settings returns to the front.
        controller.restart().resume();
        idle();

        assertTrue(settings.rootStore.getAccount().isRealLogin());
        assertEquals(settings.rootStore.getAccount().getUserName(), settings.findPreference("account").getTitle());
        assertNotNull(settings.findPreference("logout"));
    }
}
