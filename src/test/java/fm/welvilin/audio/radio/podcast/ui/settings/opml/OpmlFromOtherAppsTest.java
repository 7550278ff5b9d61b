/*
 * Starts the program on a device, then delivers the same OPML file twice through the application.
 * The first delivery is a SEND with the file in EXTRA_STREAM, the second a VIEW of its URI, and
 * the device is settled after each. Progress is measured only by the server's count of successful
 * parse requests, which must reach 1 and then 2.
 */
package fm.welvilin.audio.radio.podcast.ui.settings.opml;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audio.radio.podcast.ui.main.FirstRun;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/**
 * OPML from other apps, from the program's start: a file shared with the app (SEND with EXTRA_STREAM), then one opened
 * with it (VIEW of an .opml file), reaches the import page, which has the server read the file's feeds.
 */
@RunWith(RobolectricTestRunner.class)
public class OpmlFromOtherAppsTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /**
     * Counts log entries equal to the successful parse line; the count is cumulative, so each
     * delivery must add exactly one.
     */
    static long parses() {
        return server.requests().stream().filter("POST /api/account/tools/opml/parse 200"::equals).count();
    }

    @Test
    public void aFileSharedOrOpenedByAnotherAppReachesTheImport() throws Exception {
        ProgramStart.Device device = new ProgramStart.Device();
        // The device reaches the main screen before either intent is sent.
        FirstRun.toMainScreen(device);
        Application app = RuntimeEnvironment.getApplication();
        // Read permission is granted before the file is handed over.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        File opml = File.createTempFile("feeds", ".opml");
        Files.write(opml.toPath(), "<?xml version=\"1.0\"?><opml version=\"1.0\"><body><outline text=\"Code Hour\" type=\"rss\" xmlUrl=\"http://feeds.example.org/c2.rss\"/></body></opml>"
                .getBytes(StandardCharsets.UTF_8));

        // FLAG_ACTIVITY_NEW_TASK is needed because these intents are started from the application
        // context rather than an activity.
        app.startActivity(new Intent(Intent.ACTION_SEND).setType("text/x-opml").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(opml))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        device.settle();
        assertEquals(1, parses());
        // This VIEW carries application/octet-stream, not the SEND's text/x-opml, and the count
        // must still rise to exactly 2.
        app.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(opml), "application/octet-stream").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        device.settle();
        assertEquals(2, parses());
    }
}
