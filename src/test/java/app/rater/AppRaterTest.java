/*
 * Walks the rating prompt through two program starts. RemoteConfig defaults set its thresholds,
 * and the app.rater preferences are set by hand to a use count and a first-use date. The first
 * start comes through the login screen's button and counts a use but shows no prompt, because only
 * one day has passed. After the first-use date is moved three days back, a new launch of the main
 * screen shows the MaterialDialog prompt and counts a reminder.
 */
package app.rater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.login.FullscreenLoginActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** The rating prompt at the program's start: it asks once the app was used often and long enough. */
@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {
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
    public void aFrequentUserIsAskedOnlyAfterTwoDays() throws Exception {
        ProgramStart.Device device = new ProgramStart.Device();
        // the service's thresholds: past 3 uses and 2 days, at most 2 prompts
        FirebaseRemoteConfig.getInstance().setDefaults(Map.of("rate_uses_until_prompt", 3, "rate_days_until_prompt", 2,
                "rate_remind_times", 2, "rate_days_before_reminding", 1));
        SharedPreferences rater = RuntimeEnvironment.getApplication().getSharedPreferences("app.rater", 0);
        // use_count 3 with a first use 86 400 000 ms (one day) ago. The next start makes the
        // fourth use, which is past 3 uses but short of 2 days.
        rater.edit().putLong("use_count", 3).putLong("first_use_date", System.currentTimeMillis() - 86_400_000L).commit();
        // The device's sign-in opens the main screen, its fourth use, one day after the install: no prompt.
        Robolectric.buildActivity(FullscreenLoginActivity.class).setup().get().findViewById(R.id.and).performClick();
        // settle returns the activity on top once the device has settled, and it has to be
        // MainActivity.
        Activity main = device.settle();
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        // The start raised use_count from 3 to 4 and set no reminder.
        assertEquals(4, rater.getLong("use_count", 0));
        assertEquals(0, rater.getLong("remind_times", 0));

        // The fourth use three days after the install asks.
        rater.edit().putLong("use_count", 3).putLong("first_use_date", System.currentTimeMillis() - 3 * 86_400_000L).commit();
        // The first main screen is finished, so launch makes a new MainActivity, which is a new
        // start that runs the rater again.
        main.finish();
        // The top activity has to be a MainActivity other than the finished one.
        assertTrue(String.valueOf(device.launch()), device.top() instanceof MainActivity && device.top() != main);
        // getLatestDialog returns the last dialog shown, which here is the prompt.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof MaterialDialog && prompt.isShowing());
        assertEquals("Enjoying the app?", ((TextView) prompt.findViewById(com.afollestad.materialdialogs.R.id.md_text_title)).getText().toString());
        // Showing the prompt counts one reminder out of the two allowed.
        assertEquals(1, rater.getLong("remind_times", 0));
    }
}
