/*
 * Follows the program's path from the main screen after the first run, through Discover's
 * categories link, into the Technology page, and then makes that page load its second page. Before
 * it navigates, the test saves thirty shows in category "5" through the API, so the server holds
 * enough Technology shows for two pages. Device.settle hands back the activity that was just
 * started, which lets the test follow each navigation. The top-channels request count is read
 * before the scroll, so the test can show that reaching the end costs exactly one more request.
 */
package fm.welvilin.audio.radio.podcast.ui.discovery.category.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseAdapter;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedFragment;
import fm.welvilin.audio.radio.podcast.ui.main.FirstRun;
import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryChannelsActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** After the welcome: Discover's categories, Technology: its page shows the server's Technology shows, and its end asks for the next page. */
    @Test
    public void showsTheCategorysChannelsPageByPage() throws Exception {
        ProgramStart.Device device = new ProgramStart.Device();
        MainActivity main = FirstRun.toMainScreen(device);
        for (int i = 0; i < 30; i++) { // thirty more Technology shows, as their makers' studio saves them: two pages
            HashMap<String, Object> show = new HashMap<>();
            show.put("title", "Tech talk " + i);
            // Category "5" is the one the Technology row opens; the page's count of 31 below
            // depends on every added show carrying it.
            show.put("categories", Collections.singletonList("5"));
            ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent().getDataManager().welvilinApi.updateMyChannel(show).blockingFirst();
        }
        ((FeaturedFragment) ((MainActivity.MainPagerAdapter) ((ViewPager) main.findViewById(R.id.ats)).getAdapter()).getFragment(0))
                .openFeature(null, "/app/welvilin/categories", "", "");
        Activity categories = device.settle();
        ScreenHost.waitForText(categories, "Technology");
        ((RecyclerView) categories.findViewById(R$id.recyclerView)).findViewHolderForAdapterPosition(4).itemView.performClick();
        Activity technology = device.settle();
        // The baseline counts only the requests made up to now, so the comparison below isolates
        // the request made by the scroll.
        int asked = Collections.frequency(server.requests(), "GET /api/data/top_channels/v2 200");
        List<String> texts = ScreenHost.waitForText(technology, "Code Hour");
        assertTrue(texts.toString(), texts.contains("Code Hour") && !texts.contains("Morning Brief"));
        RecyclerView list = technology.findViewById(R.id.aek);
        // Scrolling to the last item is what makes the list ask for its next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        device.settle();
        assertEquals(server.requests().toString(), asked + 1, Collections.frequency(server.requests(), "GET /api/data/top_channels/v2 200"));
        // The thirty added shows plus Code Hour, already on the server, make 31 entries after the
        // second page. A repeated or missing page request would also show up here as a wrong size.
        assertEquals(31, ((ChannelBaseAdapter) list.getAdapter()).getData().size());
    }
}
