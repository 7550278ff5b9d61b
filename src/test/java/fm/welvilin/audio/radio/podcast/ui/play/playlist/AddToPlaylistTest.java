/*
 * Opens the channel detail screen for channel c2 against a StandInServer and selects all its
 * loaded episodes. It creates a playlist named Commute from the add-to-playlist sheet, then checks
 * that the screen's root store holds the chosen episode ids. The server starts once per class, and
 * its root is published through the welvilin.server system property, which is cleared again
 * afterwards. settle runs between steps so that server replies and posted UI work have time to
 * land.
 */
package fm.welvilin.audio.radio.podcast.ui.play.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/** A channel's episodes go into a new playlist from the add-to-playlist sheet; the store keeps it. */
@RunWith(RobolectricTestRunner.class)
public class AddToPlaylistTest {
    static StandInServer server;

    /**
     * Runs once before the test; the server's root is set as the welvilin.server property before
     * any screen is built.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared so that later test classes in the same JVM see no address of a
        // stopped server.
        System.clearProperty("welvilin.server");
        server.stop();
    }

    /**
     * Each round advances the main looper's clock by 100 ms and then sleeps 25 ms of real time, so
     * both posted UI work and other threads move on; settle(60) thus covers 6 s of looper time and
     * at least 1.5 s of wall time.
     */
    static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    @Test
    public void createsAPlaylistWithTheChosenEpisodes() throws Exception {
        Channel channel = new Channel();
        channel.setCid("c2");
        // Only the cid is set on the channel, and "from" is passed as an empty string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelDetailActivity.class).putExtra("data", channel).putExtra("from", "");
        ChannelDetailActivity screen = Robolectric.buildActivity(ChannelDetailActivity.class, intent).setup().get();
        settle(60);
        EpisodeAdapter adapter = screen.episodeFragment.adapter;
        // A copy, so the list used in the assertions does not follow later changes to the
        // adapter's data.
        List<Episode> episodes = new ArrayList<>(adapter.getData());
        assertTrue(episodes.size() > 0);
        // Opens the sheet for every loaded episode; the sheet is then found by its fragment tag
        // "add to playlist".
        adapter.actionModeHandler.handleAddToPlaylistAction(episodes, true);
        settle(10);
        AddToPlaylistBottomDialogFragment sheet = (AddToPlaylistBottomDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("add to playlist");
        // The create button opens the new-playlist input dialog, which the sheet exposes through
        // getNewPlaylist.
        sheet.getDialog().findViewById(R.id.create).performClick();
        MaterialDialog dialog = sheet.getNewPlaylist();
        DialogInputExtKt.getInputField(dialog).setText("Commute");
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        settle(20);
        // The id count must equal the number of chosen episodes, and the first chosen episode's id
        // must be among them.
        List<String> eids = screen.rootStore.getPlaylist().getEids("Commute");
        assertEquals(episodes.size(), eids.size());
        assertTrue(eids.contains(episodes.get(0).getEid()));
    }
}
