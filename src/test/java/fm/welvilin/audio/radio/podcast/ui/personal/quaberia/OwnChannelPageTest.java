/*
 * Checks the path from the main screen to the studio and then to one's own channel page. The main
 * screen is reached through MainScreenTabsTest.mainScreenOn. A channel is then created through the
 * data manager, and an episode is published to it on the server. The test clicks the view with id
 * R.id.au7 to reach the studio, taps the first row of My Channels, and expects
 * ChannelDetailActivity to show the episode's title.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.quaberia;

import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import fm.welvilin.audio.radio.podcast.ui.main.MainScreenTabsTest;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** The studio's own channel, from the program's start: its row opens the channel's page (its episode header) with its episodes. */
@RunWith(RobolectricTestRunner.class)
public class OwnChannelPageTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** After the first run, Personal → the studio → a tap on one's own channel opens its page with its episode. */
    @Test
    public void ownChannelRowOpensItsPageWithItsEpisode() throws Exception {
        ProgramStart.Device device = new ProgramStart.Device();
        MainActivity main = MainScreenTabsTest.mainScreenOn(device, 3);
        Channel channel = new Channel();
        channel.setTitle("Fern Valley Field Notes (Season 2)");
        channel.setCategoriesId(List.of("3"));
        // The created channel's cid ties the episode published next to this channel.
        String cid = ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent().getDataManager().updateChannel(channel).blockingFirst().getCid();
        // The episode is on the server before the page opens, so the page's first load can include
        // it.
        server.publishEpisode(cid, "Moss after the rain");
        main.findViewById(R.id.au7).performClick();
        QuaberiaActivity studio = (QuaberiaActivity) device.settle();
        // Waiting for the title ensures the row is bound; findViewHolderForAdapterPosition returns
        // null for a position that has no bound view.
        ScreenHost.waitForText(studio, "Fern Valley Field Notes (Season 2)");
        studio.myChannelsFragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        ChannelDetailActivity page = (ChannelDetailActivity) device.settle();
        // waitForText returns the texts it saw, and they serve as the failure message below.
        List<String> texts = ScreenHost.waitForText(page, "Moss after the rain");
        assertTrue(texts.toString(), texts.contains("Moss after the rain"));
    }
}
