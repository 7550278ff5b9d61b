/*
 * Builds the OPML selection screen directly from an intent whose uri extra points at a one-channel
 * file. It waits for the server's answer to fill the list, clicks the row at position 1, then
 * clicks R.id.i4 and waits for the screen to finish. Both waits go through waitFor, which drives
 * the main looper.
 */
package fm.welvilin.audio.radio.podcast.ui.settings.opml;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** Importing an OPML file: the server names its channels, the one picked is confirmed and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class OpmlSelectChannelActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The welvilin.server property is set for the class and cleared before the server stops.
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    @Test
    public void subscribesThePickedChannelOfTheFile() throws Exception {
        File opml = File.createTempFile("feeds", ".opml");
        Files.write(opml.toPath(), ("<?xml version=\"1.0\"?><opml version=\"1.0\"><body>"
                + "<outline text=\"Morning Brief\" type=\"rss\" xmlUrl=\"http://feeds.example.org/c1.rss\"/>"
                + "</body></opml>").getBytes(StandardCharsets.UTF_8));
        // The file travels as a file URI in the extra named uri.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpmlSelectChannelActivity.class).putExtra("uri", Uri.fromFile(opml));
        OpmlSelectChannelActivity screen = Robolectric.buildActivity(OpmlSelectChannelActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.aek);
        // Requires more than one item and a bound holder at position 1, since that row is clicked
        // next; findViewHolderForAdapterPosition gives null until the row is laid out.
        waitFor(() -> list.getAdapter().getItemCount() > 1 && list.findViewHolderForAdapterPosition(1) != null);
        assertTrue(ProgramStart.texts(screen).contains("Morning Brief"));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        screen.findViewById(R.id.i4).performClick();
        // waitFor does not fail on timeout, so finishing is asserted again below.
        waitFor(() -> screen.isFinishing());
        assertTrue(server.requests().contains("POST /api/account/tools/opml/parse 200"));
        assertTrue(screen.isFinishing());
    }

    /**
     * Polls at most 150 rounds, each advancing looper time 100 ms and sleeping 20 ms: 15 s of
     * looper time and about 3 s of sleep. It returns without failing when the condition never
     * holds.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
