/*
 * Robolectric tests, run in native graphics mode, of the curated episode list screen opened for
 * list epl1 against a server from ScreenHost. One test checks the texts the list shows. One starts
 * the screen with play extras and watches the server's request log for the first audio fetch. One
 * taps a row's title to open the episode sheet, waits for its channel title, and saves a PNG of
 * the sheet.
 */
package fm.welvilin.audio.radio.podcast.ui.banner.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeaturedEpisodeListActivityTest {
    /**
     * Set by ScreenHost.startServer; playsTheEpisodeAskedFor reads its request log.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** A curated episode list opened by its id shows its episodes with their channels. */
    @Test
    public void showsTheListsEpisodes() throws Exception {
        // ScreenHost.launch passes the pair as an intent extra, here id set to epl1.
        FeaturedEpisodeListActivity screen = ScreenHost.launch(FeaturedEpisodeListActivity.class, "id", "epl1");
        List<String> texts = ScreenHost.waitForText(screen, "Naming things");
        // The failure message prints every text found, so a missing entry can be seen next to what
        // did show.
        assertTrue(texts.toString(), texts.contains("4 episodes") && texts.contains("Naming things") && texts.contains("Code Hour"));
    }

    /** Opened to play (a deep link's /app/episode/list with play, pos and eid), it plays the episode asked for, even one before pos. */
    @Test
    public void playsTheEpisodeAskedFor() throws Exception {
        // On Wi-Fi the player can stream without the confirmation dialog it shows on mobile data.
        ProgramStart.onWifi(RuntimeEnvironment.getApplication());
        // Requests logged before this point, such as those from earlier tests, are skipped by the
        // search below.
        int before = server.requests().size();
        // pos is 2 but eid names e204. The test expects e204 to be the one played, even where it
        // sits before that position.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeaturedEpisodeListActivity.class)
                .putExtra("id", "epl1").putExtra("play", true).putExtra("pos", 2).putExtra("eid", "e204");
        FeaturedEpisodeListActivity screen = Robolectric.buildActivity(FeaturedEpisodeListActivity.class, intent).setup().get();
        ScreenHost.waitForText(screen, "Naming things");
        // The first audio the player fetches is the episode it starts with (each is a few seconds long).
        String first = null;
        // Up to 50 rounds of 100 ms looper time plus 50 ms sleep. A match is the first logged GET
        // of a .wav file under /media/e.
        for (int i = 0; i < 50 && first == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            first = server.requests().stream().skip(before).filter(r -> r.startsWith("GET /media/e") && r.contains(".wav")).findFirst().orElse(null);
        }
        // Log entries read as method, path and status, so this is a successful fetch of e204's
        // audio.
        assertEquals("GET /media/e204.wav 200", first);
    }

    /** A tap on an episode's title opens its sheet, which shows the episode's channel; its comments load. */
    @Test
    public void anEpisodesSheetShowsItsChannel() throws Exception {
        FeaturedEpisodeListActivity screen = ScreenHost.launch(FeaturedEpisodeListActivity.class, "id", "epl1");
        ScreenHost.waitForText(screen, "Markets and weather");
        // The first episode row sits right after the adapter's header rows, so the header count is
        // its position.
        View row = screen.mRecyclerView.getLayoutManager().findViewByPosition(screen.adapter.getHeaderLayoutCount());
        assertEquals("Markets and weather", ((TextView) row.findViewById(R.id.text_view_title)).getText().toString());
        row.findViewById(R.id.text_view_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is looked up by its tag, episode_detail, after the click has been processed on
        // the idled main looper.
        EpisodeDetailBottomFragment sheet = (EpisodeDetailBottomFragment) screen.getSupportFragmentManager().findFragmentByTag("episode_detail");
        TextView channel = sheet.headerView.findViewById(R.id.channel_title);
        // The channel title is filled in asynchronously. The loop waits up to 50 rounds, and
        // contentEquals compares it with the CharSequence that the TextView holds.
        for (int i = 0; i < 50 && !"Morning Brief".contentEquals(channel.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals("Morning Brief", channel.getText().toString());
        assertTrue(channel.isShown());
        // A hidden progress bar shows that loading in the sheet has finished.
        assertEquals(View.GONE, sheet.progressBar.getVisibility());
        // The sheet's window is rendered to target/episode-sheet.png for inspection; nothing is
        // asserted on the image.
        ProgramStart.savePng(sheet.getDialog().getWindow().getDecorView(), new File("target/episode-sheet.png"));
    }
}
