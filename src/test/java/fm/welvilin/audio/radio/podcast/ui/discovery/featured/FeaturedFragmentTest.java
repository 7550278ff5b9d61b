package fm.welvilin.audio.radio.podcast.ui.discovery.featured;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audio.radio.podcast.data.model.summary.SummaryBundle;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FeaturedFragmentTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** The Discover tab loads the featured summary and shows its blocks with their channels. */
    @Test
    public void showsTheFeaturedSummary() throws Exception {
        ScreenHost.TabHost host = ScreenHost.showTab(new FeaturedFragment());
        List<String> texts = ScreenHost.waitForText(host, "Popular shows");
        // The summary must have come from the server's summary endpoint, not from any other
        // source.
        assertTrue(server.requests().toString(), server.requests().contains("GET /api/data/summary/uri 200"));
        assertTrue(texts.toString(), texts.contains("Popular shows") && texts.contains("Code Hour"));
    }

    /** The block of channels recommended to the user: its refresh button asks the server and the block lists what it recommends. */
    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void refreshesTheRecommendedChannels() throws Exception {
        ScreenHost.TabHost host = ScreenHost.showTab(new FeaturedFragment());
        ScreenHost.waitForText(host, "Recommended for you");
        List<View> refresh = new ArrayList<>();
        List<String> block = new ArrayList<>();
        walk(host.getWindow().getDecorView(), refresh, null);
        View row = refresh.get(0);
        // The climb stops at the RecyclerView's direct child, which is the recommended block's
        // row. If the button were not inside a RecyclerView, getParent would end at a non-View
        // parent and the cast would fail.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        // Before the refresh, the block lists "Morning Brief" and not "Deep Lessons"; the loop
        // below waits for that to change.
        walk(row, new ArrayList<>(), block);
        assertTrue(block.toString(), block.contains("Morning Brief") && !block.contains("Deep Lessons"));
        refresh.get(0).performClick();
        // Up to 60 rounds. block is cleared before each walk, so it holds only the texts the row
        // shows now.
        for (int i = 0; i < 60 && !block.contains("Deep Lessons"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            block.clear();
            walk(row, new ArrayList<>(), block);
        }
        assertTrue(server.requests().toString(), server.requests().contains("GET /api/data/recommend/v2 200"));
        // The block title must survive the refresh alongside the new recommendations.
        assertTrue(block.toString(), block.contains("Recommended for you") && block.contains("Deep Lessons") && block.contains("Laugh Track"));
    }

    /** A grid block shows its name over its cards, also when a card carries no content link. */
    @Test
    public void showsAGridBlockWithItsName() throws Exception {
        ScreenHost.TabHost host = ScreenHost.showTab(new FeaturedFragment());
        ScreenHost.waitForText(host, "Popular shows");
        FeaturedFragment tab = (FeaturedFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.custom);
        // The card gets only a title and no content link, which is the case the grid block must
        // still render.
        Summary card = new Summary();
        card.title = "Spring sale";
        SummaryBundle grid = new SummaryBundle();
        grid.type = SummaryBundle.TYPE_GRID;
        grid.name = "Picks of the week";
        grid.summaries = new ArrayList<>(Collections.singletonList(card));
        // replaceBundles swaps in the single grid block directly, without a server round trip, so
        // the next wait sees only what the adapter renders from it.
        tab.adapter.replaceBundles(Collections.singletonList(grid));
        List<String> texts = ScreenHost.waitForText(host, "Picks of the week");
        assertTrue(texts.toString(), texts.contains("Picks of the week"));
    }

    /** Collects the shown refresh buttons and, when texts is given, the texts under the view. */
    static void walk(View v, List<View> refresh, List<String> texts) {
        // Only visible buttons count, so refresh.get(0) in the refresh test is the first shown
        // refresh button in tree order.
        if (v.getId() == R.id.aer && v.getVisibility() == View.VISIBLE) {
            refresh.add(v);
        }
        if (texts != null && v instanceof TextView) {
            texts.add(((TextView) v).getText().toString());
        }
        // Children are visited depth first in child order, which sets the order of both lists.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            walk(((ViewGroup) v).getChildAt(i), refresh, texts);
        }
    }
}
