/*
 * A Robolectric test that goes from the settings list to the About page, checks the version it
 * shows, then writes a journal file and sends the logs from the mail dialog. The sent stream is
 * read back as a zip, and the test looks for that journal in it. The app finds the local server
 * through the "welvilin.server" system property, so the property is set before any test runs and
 * cleared after the last.
 */
package fm.welvilin.audio.radio.podcast.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.Preference;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.zip.ZipInputStream;

import app.deeplink.AppUtils;
import app.deeplink.RouteLauncher;
import app.settings.listeners.SettingsFragment;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/** Settings' About row opens the About page; its mail dialog's log row sends the journals folder zipped. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; root gives the address the app is pointed at.
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    @Test
    public void sendsTheLogFromTheAboutPage() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        RouteLauncher.openRawPath("/app/settings");
        SettingsFragment settings = Robolectric.buildActivity(SettingsActivity.class, app.getNextStartedActivity()).setup().get().settingsFragment;
        // Two seconds of looper time let the preference list fill in before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ListView list = settings.getView().findViewById(android.R.id.list);
        // Starts one past the last row and decrements before each read, so with 12 rows the first
        // row checked is 11, and the scan moves up until the "about" key is found.
        int position = settings.getPreferenceScreen().getRootAdapter().getCount();
        while (!"about".equals(((Preference) list.getItemAtPosition(--position)).getKey())) { }
        // Passing no view is enough here, because the list only needs the position to send the
        // click to the preference.
        list.performItemClick(null, position, position);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, app.getNextStartedActivity()).setup().get();
        assertEquals(AppUtils.getAppVersionName(about), about.versionText.getText().toString());

        // The file goes under the exporter's own log folder before the mail click, so the zip
        // built for sending can include it; mkdirs creates the sync subfolder, which may not exist
        // yet.
        File journal = new File(about.logExporter.logDirectoryPath, "sync/journal.log");
        journal.getParentFile().mkdirs();
        Files.writeString(journal.toPath(), "played e1");
        about.findViewById(R.id.about_mail).performClick();
        // Runs the click's posted work so the dialog is showing before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Position 1 of the dialog's list is the log row; a holder is returned only for rows that
        // have been laid out.
        DialogListExtKt.getRecyclerView(dialog).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The started intent is a chooser that carries the actual send intent in EXTRA_INTENT.
        Intent send = app.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri log = send.getParcelableExtra(Intent.EXTRA_STREAM);
        ZipInputStream zip = new ZipInputStream(about.getContentResolver().openInputStream(log));
        // the app's own sync journal (sync/*.sj) may be zipped beside it
        while (!"sync/journal.log".equals(zip.getNextEntry().getName())) { }
        // readAllBytes on a ZipInputStream reads only the current entry, the journal found by the
        // loop above.
        assertEquals("played e1", new String(zip.readAllBytes()));
    }
}
