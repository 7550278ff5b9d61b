/*
 * Opens the channel page with an intent like the app's and runs the main looper for a fixed number
 * of rounds. The tests then inspect the page's texts, its fields and fragments, and the server's
 * request log. They cover a channel and its episodes, the recommended channels, loading a second
 * page, the paid lock and an Instagram story share. settle is also used by
 * ChannelPaymentRouteTest.
 */
package fm.welvilin.audio.radio.podcast.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;
import fm.welvilin.audio.radio.podcast.ui.util.dynamiclinks.ShareBottomSheetDialogFragment;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** The channel page against the server stand-in: its channel and episodes and the paid lock. */
@RunWith(RobolectricTestRunner.class)
public class ChannelDetailActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    /** Opens the page as RouteLauncher.openChannelDetail does (the channel as "data") and lets it load. */
    static ChannelDetailActivity open(String cid) throws InterruptedException {
        // Only the cid is set; the test expects the title and episodes to come from the server.
        Channel channel = new Channel();
        channel.setCid(cid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelDetailActivity.class).putExtra("data", channel).putExtra("from", "");
        ChannelDetailActivity screen = Robolectric.buildActivity(ChannelDetailActivity.class, intent).setup().get();
        // 60 rounds give 6 s of looper time for the page to load.
        settle(screen, 60);
        return screen;
    }

    /**
     * Runs a fixed number of rounds and checks no condition: 100 ms of looper time plus a 25 ms
     * real sleep each.
     */
    static void settle(ChannelDetailActivity screen, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    @Test
    public void showsTheChannelAndItsEpisodes() throws Exception {
        List<String> texts = ProgramStart.texts(open("c2"));
        assertTrue(texts.toString(), texts.contains("Code Hour"));
        assertTrue(texts.toString(), texts.contains("Naming things") && texts.contains("Small servers"));
        // The request log shows that the episode list was fetched from the server and answered
        // with 200.
        assertTrue(server.requests().toString(), server.requests().toString().contains("GET /api/data/episode_list/v2 200"));
    }

    /** The channel's details list the channels the server recommends with it: those its listener does not follow, not itself. */
    @Test
    public void showsTheRecommendedChannels() throws Exception {
        ChannelDetailActivity screen = open("c2");
        View recommended = screen.detailFragment.recommendView;
        // Settles one round at a time, at most 100 rounds, until the recommendations become
        // visible.
        for (int i = 0; i < 100 && recommended.getVisibility() != View.VISIBLE; i++) {
            settle(screen, 1);
        }
        // collect keeps only views that are shown, so the details page is made current first.
        screen.mViewPager.setCurrentItem(1);
        settle(screen, 5);
        List<String> texts = new ArrayList<>();
        collect(recommended, texts);
        assertTrue(server.requests().toString(), server.requests().contains("GET /api/data/recommend/v2 200"));
        assertTrue(texts.toString(), texts.contains("Laugh Track") && texts.contains("Painters' Studio") && !texts.contains("Code Hour"));
    }

    /**
     * Walks the views depth first in child order and keeps the text of every shown TextView,
     * including its subclasses. A hidden parent makes its children unshown, so they add nothing.
     */
    static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** A show longer than a page: the next page, as the list's end asks for it, follows the first, each episode once. */
    @Test
    public void theNextPageFollowsTheFirst() throws Exception {
        // Adds 16 episodes to c1. The later count of 19 means c1 already had 3.
        for (int i = 1; i <= 16; i++) {
            server.publishEpisode("c1", "Bulletin " + i);
        }
        ChannelEpisodeFragment episodes = (ChannelEpisodeFragment) open("c1").episodeFragment;
        // Only the first page has been loaded so far.
        assertEquals(ChannelEpisodeFragment.PAGE_SIZE, episodes.adapter.getData().size());
        // Called directly, as the end of the list would call it.
        episodes.loadData();
        settle((ChannelDetailActivity) episodes.getActivity(), 40);
        HashSet<String> eids = new HashSet<>();
        for (Episode episode : episodes.adapter.getData()) {
            eids.add(episode.getEid());
        }
        assertEquals(19, episodes.adapter.getData().size());
        // 19 distinct eids among the 19 rows means no episode appears in both pages.
        assertEquals(19, eids.size());
    }

    @Test
    public void aPaidChannelStaysLocked() throws Exception {
        ChannelDetailActivity screen = open("c5");
        assertTrue(ProgramStart.texts(screen).contains("Deep Lessons"));
        assertEquals(View.VISIBLE, screen.mCoverLocker.getVisibility());
        // The lock is worked out from the download state in the page's root store.
        assertTrue(screen.mChannel.isChannelLock(screen.rootStore.getDownloadState()));
    }

    /** The share sheet's Instagram item hands the story image to the other app as a content uri it can read, not a file uri. */
    @Test
    public void aStoryShareHandsOnAContentUri() throws Exception {
        ChannelDetailActivity screen = open("c2");
        // Menu item R.id.ce opens the share sheet, found below by the fragment tag "share".
        shadowOf(screen).clickMenuItem(R.id.ce);
        settle(screen, 5);
        View sheet = ((ShareBottomSheetDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("share")).mRootView;
        ArrayList<View> rows = new ArrayList<>();
        sheet.findViewsWithText(rows, "Instagram", View.FIND_VIEWS_WITH_TEXT);
        ((View) rows.get(0).getParent()).performClick();
        Intent story = null;
        // Settles up to 100 rounds until the share starts another activity.
        for (int i = 0; i < 100 && story == null; i++) {
            settle(screen, 1);
            story = shadowOf(screen).getNextStartedActivity();
        }
        Uri uri = story.getData();
        assertEquals("content", uri.getScheme());
        // A first byte that is not -1 shows that the other app could read the image through the
        // content uri.
        assertTrue(screen.getContentResolver().openInputStream(uri).read() >= 0);
    }
}
