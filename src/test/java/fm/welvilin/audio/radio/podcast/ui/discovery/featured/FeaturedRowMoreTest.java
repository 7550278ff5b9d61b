package fm.welvilin.audio.radio.podcast.ui.discovery.featured;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fm.welvilin.audio.radio.podcast.ui.banner.list.FeaturedEpisodeListActivity;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import fm.welvilin.audio.radio.podcast.ui.main.MainScreenTabsTest;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** A Discover row with a page of its own shows More, and a tap opens that page (a first run of its own, so a class of its own). */
@RunWith(RobolectricTestRunner.class)
public class FeaturedRowMoreTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** From the program's start: the Discover tab's "Fresh episodes" row shows its More, and a tap opens the curated list with its title and episodes. */
    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void freshEpisodesMoreOpensTheCuratedList() throws Exception {
        ProgramStart.Device device = new ProgramStart.Device();
        MainActivity main = MainScreenTabsTest.mainScreenOn(device, 0);
        ScreenHost.waitForText(main, "Fresh episodes");
        ArrayList<View> titles = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(titles, "Fresh episodes", View.FIND_VIEWS_WITH_TEXT);
        View more = ((View) titles.get(0).getParent()).findViewById(R.id.a65);
        assertTrue("More is not shown", more.isShown());
        more.performClick();
        Activity list = device.settle();
        assertTrue(String.valueOf(list), list instanceof FeaturedEpisodeListActivity);
        assertTrue(ScreenHost.waitForText(list, "Markets and weather").contains("Markets and weather"));
        assertEquals("Fresh episodes", ((TextView) list.findViewById(R.id.ap2)).getText().toString());
    }
}
