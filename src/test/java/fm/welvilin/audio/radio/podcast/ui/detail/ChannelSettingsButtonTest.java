/*
 * Takes the app through its first run to the main screen, opens channel c2's page through its
 * route and waits for an episode title to load. It then taps the header's settings button and
 * checks that the settings page returned by settle belongs to c2. The class's one test shares a
 * server started before it and stopped after it.
 */
package fm.welvilin.audio.radio.podcast.ui.detail;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audio.radio.podcast.ui.main.FirstRun;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** A show's page, reached after the first run: the settings button of its episode header opens the show's settings page. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSettingsButtonTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    @Test
    public void settingsButtonOpensTheShowsSettingsPage() throws Exception {
        ProgramStart.Device device = new ProgramStart.Device();
        FirstRun.toMainScreen(device);
        Channel channel = new Channel();
        channel.setCid("c2");
        RouteLauncher.openChannelDetail(channel, "", "", "");
        ChannelDetailActivity page = (ChannelDetailActivity) device.settle();
        // The episode list has to load before the header button is used.
        ScreenHost.waitForText(page, "Naming things");
        page.channelEpisodeHeaderView.findViewById(R.id.tq).performClick();
        // channelId is the id the settings page took from the intent the button started.
        assertEquals("c2", ((ChannelSettingActivity) device.settle()).channelId);
    }
}
