/*
 * Hosts the Discover tab fragment in ScreenHost's TabHost and checks its banner row. The banner
 * pages are found by walking the view tree for LoopDotViewPager instances and reading their
 * pageViews. Each page's content description is its title, and the titles come in the summary's
 * order. A tap on the second page must start ChannelDetailActivity with the banner's origin tag
 * and channel.
 */
package fm.welvilin.audio.radio.podcast.ui.discovery.featured;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audio.radio.podcast.ui.views.viewpager.LoopDotViewPager;
import standin.server.StandInServer;

/** The Discover tab's banner row: the summary's banners are pages of its pager, and a tap on one opens what it points at. */
@RunWith(RobolectricTestRunner.class)
public class FeaturedBannerTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** The pages (with their titles) of the banner pagers under the view. */
    static void banners(View v, List<View> pages) {
        // The walk stops at a pager and does not go into its children, so each banner is collected
        // once, from pageViews, and not again from its laid-out views.
        if (v instanceof LoopDotViewPager) {
            pages.addAll(((LoopDotViewPager) v).pageViews);
            return;
        }
        // The instanceof test sits in the loop condition, so a plain View runs no iterations.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            banners(((ViewGroup) v).getChildAt(i), pages);
        }
    }

    @Test
    public void bannersShowAndATapOpensTheBannersChannel() throws Exception {
        ScreenHost.TabHost host = ScreenHost.showTab(new FeaturedFragment());
        ScreenHost.waitForText(host, "Popular shows");
        List<View> pages = new ArrayList<>();
        // Up to 50 rounds of 100 ms of looper time. The loop ends as soon as any pager has pages,
        // so pages is never filled twice.
        for (int i = 0; i < 50 && pages.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            banners(host.getWindow().getDecorView(), pages);
        }
        List<String> titles = new ArrayList<>();
        for (View page : pages) {
            // String.valueOf turns a missing description into "null", so the list comparison fails
            // with readable output instead of throwing.
            titles.add(String.valueOf(page.getContentDescription()));
        }
        assertEquals(List.of("Morning Brief", "Deep Lessons", "Code Hour"), titles);

        // Index 1 is the second banner, "Deep Lessons", which is expected to open channel c5 with
        // the zero-based origin tag "feat_banner_1".
        pages.get(1).performClick();
        // Idling runs any work the click posted to the main thread before the recorded start is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(ChannelDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("feat_banner_1", opened.getStringExtra("from"));
        assertEquals("c5", ((Channel) opened.getParcelableExtra("data")).getCid());
    }
}
