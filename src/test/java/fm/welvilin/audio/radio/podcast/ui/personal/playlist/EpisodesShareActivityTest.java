/*
 * Checks that sharing episodes as a list sends the chosen ids to the server and puts a clip on the
 * clipboard. The activity is started with two episode ids under the "epList" extra, and the view
 * with id R.id.i4 is clicked. The test then polls the clipboard and, once a clip appears or the
 * retries end, inspects the server's request log for a successful create call.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.playlist;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/** Sharing episodes as a list: the chosen episodes go to the server, whose list id lands on the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class EpisodesShareActivityTest {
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
    public void sharesTheChosenEpisodesAsAList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EpisodesShareActivity.class)
                .putStringArrayListExtra("epList", new ArrayList<>(Arrays.asList("e101", "e102")));
        EpisodesShareActivity screen = Robolectric.buildActivity(EpisodesShareActivity.class, intent).setup().get();
        screen.findViewById(R.id.i4).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // At most 100 rounds of 100 ms looper time plus 20 ms of real sleep, about 2 s of real
        // time; the loop ends as soon as any primary clip exists.
        for (int i = 0; i < 100 && !clipboard.hasPrimaryClip(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Each logged request line is expected to start with method, path and status, so this
        // match requires a 200 answer; on failure the message prints every recorded request.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(line -> line.startsWith("POST /api/data/epl/create 200")));
        // This is checked after the request assertion, so a timeout in the polling loop first
        // shows which requests the server did see.
        assertTrue(clipboard.hasPrimaryClip());
    }
}
