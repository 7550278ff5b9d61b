/*
 * Runs the app from first start to the main screen on a ProgramStart.Device, then opens the
 * Community tab and the second page of its pager. It finds the Following page by searching the
 * child fragments of every top-level fragment. It checks that the recommended-topics card in that
 * page's header is visible and clicks the follow view of the card's first topic. After the device
 * settles, it reads the followed topics from the page's root store and expects the podcasting tag.
 */
package fm.welvilin.audio.radio.podcast.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audio.radio.podcast.ui.main.FirstRun;
import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FollowedRecommendCardTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** After the welcome and the sign-in: Community, Following: the recommended topics card shows, and its first topic's button follows it. */
    @Test
    public void recommendedTopicsCardFollowsAfterSignIn() throws Exception {
        ProgramStart.Device device = new ProgramStart.Device();
        FirstRun.toMainScreen(device);
        MainActivity main = (MainActivity) device.settle(); // the main screen comes again once the sign-in's sync is done
        main.selectCommunityTab();
        ((ViewPager) main.findViewById(R.id.community_pager)).setCurrentItem(1);
        device.settle();
        FollowedPostSummaryFragment page = null;
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                // page keeps the last matching child found across all tabs and stays null if none
                // matches.
                page = child instanceof FollowedPostSummaryFragment ? (FollowedPostSummaryFragment) child : page;
            }
        }
        View card = page.headerView.findViewById(R.id.recommendContainer);
        assertEquals(View.VISIBLE, card.getVisibility());
        RecyclerView topics = card.findViewById(R.id.recommendRecyclerView);
        // findViewHolderForAdapterPosition(0) returns a holder only for a laid-out row, so the
        // first topic must already be bound when the card is clicked.
        topics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.followedView).performClick();
        device.settle();
        // The followed list is read through the page's own root store, and its string form must
        // contain the podcasting topic's tag.
        String followed = page.getRootStore().getHotTopicState().getFollowedTopicList().toString();
        assertTrue(followed, followed.contains("topicTag=podcasting"));
    }
}
