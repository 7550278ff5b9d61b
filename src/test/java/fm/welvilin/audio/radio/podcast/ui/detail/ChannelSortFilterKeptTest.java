/*
 * Takes the app through its first run and opens channel c2's page. It changes the episode sort
 * with one header button and sets the filter through a popup's unplayed entry, then leaves the
 * page. openCodeHour opens the page again by the same route. The test then checks the first
 * episode row, the sort button's text and the fragment's display mode to confirm both choices were
 * kept.
 */
package fm.welvilin.audio.radio.podcast.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audio.radio.podcast.ui.main.FirstRun;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** A show's episode sort and filter, chosen on its page after the first run, are there when the page opens again. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSortFilterKeptTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /**
     * Starts c2's page through its route and returns the screen that device.settle reports, so
     * each call opens a fresh page.
     */
    static ChannelDetailActivity openCodeHour(ProgramStart.Device device) throws Exception {
        Channel channel = new Channel();
        channel.setCid("c2");
        RouteLauncher.openChannelDetail(channel, "", "", "");
        return (ChannelDetailActivity) device.settle();
    }

    /** Code Hour's page sorted oldest first and filtered to the unplayed; closed and opened again, it keeps both. */
    @Test
    public void sortAndFilterAreKept() throws Exception {
        ProgramStart.Device device = new ProgramStart.Device();
        FirstRun.toMainScreen(device);
        ChannelDetailActivity page = openCodeHour(device);
        ScreenHost.waitForText(page, "Naming things");
        // This tap changes the list order, so the test waits for the title expected to come first
        // in the new order.
        page.channelEpisodeHeaderView.findViewById(R.id.z5).performClick();
        ScreenHost.waitForText(page, "Why tests fail");
        page.channelEpisodeHeaderView.findViewById(R.id.so).performClick();
        // The filter menu is a popup window reached through the application's shadow, and its
        // unplayed entry is clicked directly.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.unPlayedView).performClick();
        device.back();

        page = openCodeHour(device);
        ScreenHost.waitForText(page, "Why tests fail");
        ChannelEpisodeFragment episodes = (ChannelEpisodeFragment) page.episodeFragment;
        // The first episode sits just after the header rows, so its adapter position equals the
        // header count.
        TextView first = episodes.mRecyclerView.findViewHolderForAdapterPosition(episodes.adapter.getHeaderLayoutCount()).itemView.findViewById(R.id.text_view_title);
        assertEquals("Why tests fail", first.getText().toString());
        assertEquals(page.getString(R.string.a0g), ((TextView) page.channelEpisodeHeaderView.findViewById(R.id.z5)).getText().toString());
        // Display mode 1 is the value the unplayed filter is expected to have left in the
        // fragment.
        assertEquals(1, episodes.mDisplayMode);
    }
}
