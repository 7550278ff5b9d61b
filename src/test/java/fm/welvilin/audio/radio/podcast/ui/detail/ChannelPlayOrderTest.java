/*
 * Takes the app through its first run to the main screen, opens channel c2's page by its route,
 * goes to the settings page through the episode header's button and picks row 1 of the play-order
 * dialog. Back on the page it taps the cover of the second episode row. It then runs the looper
 * until the player reports e203 playing, and checks that e204 is the entry right after e203 in the
 * player's queue. One server is started before the class's test and stopped after it.
 */
package fm.welvilin.audio.radio.podcast.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import java.time.Duration;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.deeplink.RouteLauncher;
import app.playback.player.Episode2;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audio.radio.podcast.ui.main.FirstRun;

import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.WelviLinPlayer;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** A show's play order, picked on its settings page after the first run: a tap on an episode plays on to the next newer one. */
@RunWith(RobolectricTestRunner.class)
public class ChannelPlayOrderTest {
    /**
     * Set before the class's test and read again after it, so the server that was started is the
     * one that gets stopped.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** Code Hour's play order "Oldest first"; a tap on Small servers queues Naming things after it. */
    @Test
    public void playOrderOnePlaysOnToTheNextNewerEpisode() throws Exception {
        ProgramStart.Device device = new ProgramStart.Device();
        FirstRun.toMainScreen(device);
        ProgramStart.onWifi(RuntimeEnvironment.getApplication());
        Channel channel = new Channel();
        channel.setCid("c2");
        RouteLauncher.openChannelDetail(channel, "", "", "");
        // The activity that settle returns is cast to the channel page, which is the screen the
        // route above started.
        ChannelDetailActivity page = (ChannelDetailActivity) device.settle();
        // Waiting for an episode title means the episode list has loaded before the header button
        // and rows are used.
        ScreenHost.waitForText(page, "Reading old code");
        page.channelEpisodeHeaderView.findViewById(R.id.tq).performClick();
        ChannelSettingActivity settings = (ChannelSettingActivity) device.settle();
        settings.findViewById(R.id.channel_playback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Until the dialog's list is measured and laid out by hand it has no view holders, and
        // findViewHolderForAdapterPosition returns null.
        RecyclerView choices = DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog());
        choices.measure(0, 0);
        choices.layout(0, 0, 1000, 2000);
        // Row 1 is the second choice in the play-order list, and the queue check at the end relies
        // on that choice.
        choices.findViewHolderForAdapterPosition(1).itemView.performClick();
        device.settle();
        // Leaving the settings page goes back to the same channel page, and its fragment is read
        // below.
        device.back();

        RecyclerView rows = ((ChannelEpisodeFragment) page.episodeFragment).mRecyclerView;
        // Adapter positions count the header rows first, so data row 1 (the second episode) sits
        // at 1 plus the header count. With one header that is position 2.
        View row = rows.findViewHolderForAdapterPosition(1 + ((ChannelEpisodeFragment) page.episodeFragment).adapter.getHeaderLayoutCount()).itemView;
        row.findViewById(R.id.image_view_cover).performClick();
        WelviLinPlayer player = ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent().getWelviLinPlayer();
        // Playback does not start on the test thread. Each round advances the main looper 100 ms
        // and sleeps 20 ms, for at most 100 rounds, and the loop stops as soon as e203 plays.
        for (int i = 0; i < 100 && !player.isPlaying("e203"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        List<Episode2> queue = player.getEpisodeList();
        // The loop leaves playing at e203's index in the queue, and the entry after it is the one
        // the chosen order plays next.
        int playing = 0;
        while (!"e203".equals(queue.get(playing).getEid())) playing++;
        assertEquals("e204", queue.get(playing + 1).getEid());
    }
}
