/*
 * Checks the hand-off from an older installed app. The import button shows once that package is
 * present, and clicking it sends a broadcast aimed at that package. After an OPML file is written,
 * a finish broadcast makes the screen open OpmlSelectChannelActivity. The test passes only when
 * the server logged a parse request and the selection screen shows the file's channel title.
 */
package fm.welvilin.audio.radio.podcast.ui.settings.opml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.deeplink.AppUtils;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import standin.server.StandInServer;

/** Moving over from the older app: it is asked for its subscriptions, and the file it leaves is imported. */
@RunWith(RobolectricTestRunner.class)
public class FirstGuideImportActivityTest {
    static StandInServer server;

    /**
     * Server start and stop go through ScreenHost, once for the class.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    @Test
    public void importsTheOlderAppsSubscriptions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The test relies on a package with this name and version code, installed through the
        // shadow package manager, to make the import button visible.
        PackageInfo older = new PackageInfo();
        older.packageName = "com.podcast.podcasts";
        older.versionCode = 170629183;
        shadowOf(app.getPackageManager()).installPackage(older);
        // Write permission is granted before the screen is built.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FirstGuideImportActivity screen = Robolectric.buildActivity(FirstGuideImportActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.importFromWelvilin.getVisibility());
        screen.importFromWelvilin.performClick();
        // The request is taken as the last broadcast in the list, so any sent earlier are skipped.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent asked = sent.get(sent.size() - 1);
        assertEquals("welvilin.broadcast.GUIDE_TO_NEW_WELVILIN", asked.getAction());
        assertEquals("com.podcast.podcasts", asked.getPackage());
        // the older app leaves its subscriptions as OPML and answers
        Files.write(new File(AppUtils.getExternalStoragePath() + "welvilin.opml").toPath(), ("<?xml version=\"1.0\"?><opml version=\"1.0\"><body>"
                + "<outline text=\"Morning Brief\" type=\"rss\" xmlUrl=\"http://feeds.example.org/c1.rss\"/></body></opml>").getBytes(StandardCharsets.UTF_8));
        // The finish broadcast is sent only after the file exists; idling the main looper then
        // lets the receiver run and start the next activity.
        app.sendBroadcast(new Intent("welvilin.broadcast.GUIDE_TO_NEW_WELVILIN_FINISH"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OpmlSelectChannelActivity.class.getName(), next.getComponent().getClassName());
        OpmlSelectChannelActivity select = Robolectric.buildActivity(OpmlSelectChannelActivity.class, next).setup().get();
        // waitForText drives the screen until the title appears and returns the texts it saw.
        List<String> texts = ScreenHost.waitForText(select, "Morning Brief");
        // The request log is the failure message, so a missing parse call shows what the server
        // did receive.
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/account/tools/opml/parse 200") && texts.contains("Morning Brief"));
    }
}
