/*
 * Opens the categories page through Discover's featured link "/category", which carries no
 * country, and checks that a category row still opens a page listing that category's shows. The
 * first run, navigation and waiting follow the same steps as the paged Technology test, but with a
 * different link path.
 */
package fm.welvilin.audio.radio.podcast.ui.discovery.category.channel;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedFragment;
import fm.welvilin.audio.radio.podcast.ui.main.FirstRun;
import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryChannelsLinkTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** Discover's featured link /category opens the categories page with no country: Technology still shows its shows. */
    @Test
    public void showsTheCategorysChannelsFromTheFeaturedLink() throws Exception {
        ProgramStart.Device device = new ProgramStart.Device();
        MainActivity main = FirstRun.toMainScreen(device);
        ((FeaturedFragment) ((MainActivity.MainPagerAdapter) ((ViewPager) main.findViewById(R.id.ats)).getAdapter()).getFragment(0))
                .openFeature(null, "/category", "", "");
        Activity categories = device.settle();
        ScreenHost.waitForText(categories, "Technology");
        ((RecyclerView) categories.findViewById(R$id.recyclerView)).findViewHolderForAdapterPosition(4).itemView.performClick();
        // settle returns the activity started by the tap. waitForText's result holds "Code Hour"
        // only if the page really loaded it within the wait.
        assertTrue(ScreenHost.waitForText(device.settle(), "Code Hour").contains("Code Hour"));
    }
}
