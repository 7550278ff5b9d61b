/*
 * Exercises the up-next screen against the app's real player. The queue tests load episodes e201
 * and e202 through the EpisodeHelper and start them as the player's queue from the first item.
 * They then open the screen with RouteLauncher.openTrackList and build the activity from the
 * Intent it started. One test taps the second row and waits for the player to report e202 playing,
 * and one replays a drag of the second row onto the first and checks the player's own list order.
 * The third switches the playback mode through the toolbar popup; RealTimeAudioTrack is installed
 * as a shadow for the whole class.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.tracklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.deeplink.RouteLauncher;
import app.di.component.AppComponent;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.RealTimeAudioTrack;
import fm.welvilin.player.WelviLinPlayer;

import java.time.Duration;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/** The up-next screen, opened as the mini player opens it, lists the player's queue; a tapped row plays. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class TracklistActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    @Test
    public void listsTheQueueAndPlaysATappedEpisode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = ((WelviLinApplication) app).getComponent();
        Episode first = component.getEpisodeHelper().loadEpisodeMaybe("e201").blockingGet();
        Episode second = component.getEpisodeHelper().loadEpisodeMaybe("e202").blockingGet();
        // Starts playback of the two-episode list from its first item; the screen built below
        // reads this queue.
        component.getEpisodePlayer().play(Arrays.asList(first, second), 0, 0L, false, "test", "test", 0);
        shadowOf(Looper.getMainLooper()).idle();

        // openTrackList only starts an activity, which Robolectric records instead of launching,
        // so the Intent is taken from the application's shadow.
        RouteLauncher.openTrackList("b");
        Intent opened = shadowOf(app).getNextStartedActivity();
        TracklistActivity screen = Robolectric.buildActivity(TracklistActivity.class, opened).setup().get();
        assertEquals(2, screen.adapter.getData().size());
        assertEquals("e202", screen.adapter.getData().get(1).getEid());
        assertTrue(screen.mEpisodeCount.getText().toString(), screen.mEpisodeCount.getText().toString().contains("2"));

        // Calls the adapter's item click listener for position 1 directly, with a null view, in
        // place of a row tap.
        screen.adapter.getOnItemClickListener().onItemClick(screen.adapter, null, 1);
        WelviLinPlayer player = component.getWelviLinPlayer();
        // Playback starts asynchronously, so the test waits up to 20 s of wall time, advancing the
        // looper 20 ms each round.
        long deadline = System.currentTimeMillis() + 20000;
        while (!player.isPlaying("e202") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // The playback state goes into the message so a timeout shows where the player stopped.
        assertTrue("state " + player.getPlaybackState(), player.isPlaying("e202"));
    }

    @Test
    public void aRowDraggedUpReordersThePlayersQueue() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = ((WelviLinApplication) app).getComponent();
        Episode first = component.getEpisodeHelper().loadEpisodeMaybe("e201").blockingGet();
        Episode second = component.getEpisodeHelper().loadEpisodeMaybe("e202").blockingGet();
        component.getEpisodePlayer().play(Arrays.asList(first, second), 0, 0L, false, "test", "test", 0);
        shadowOf(Looper.getMainLooper()).idle();
        RouteLauncher.openTrackList("b");
        TracklistActivity screen = Robolectric.buildActivity(TracklistActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        // What the row's drag handle does through the list's ItemTouchHelper: start, move the second row up, drop.
        RecyclerView.ViewHolder top = screen.mRecyclerView.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder dragged = screen.mRecyclerView.findViewHolderForAdapterPosition(1);
        // The three calls run in the order a drag produces them; the assertions read the player's
        // episode list, not the adapter's, so they check that the move reaches the player.
        screen.adapter.onItemDragStart(dragged);
        screen.adapter.onItemDragMoving(dragged, top);
        screen.adapter.onItemDragEnd(dragged);
        // Idles so anything posted by the drag end runs before the player's list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("e202", component.getWelviLinPlayer().getEpisodeList().get(0).getEid());
        assertEquals("e201", component.getWelviLinPlayer().getEpisodeList().get(1).getEid());
    }

    @Test
    public void theToolbarsModeViewSwitchesThePlayerToLoop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WelviLinPlayer player = ((WelviLinApplication) app).getComponent().getWelviLinPlayer();
        RouteLauncher.openTrackList("b");
        TracklistActivity screen = Robolectric.buildActivity(TracklistActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView mode = screen.mToolbar.findViewById(R.id.playbackMode);
        // Mode 0 with its icon is the starting state; clicking the popup's second row must change
        // both the mode, to 3, and the icon.
        assertEquals(0, player.getPlaybackMode());
        assertEquals(R.drawable.a_k, shadowOf(mode.getDrawable()).getCreatedFromResId());

        mode.performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // The popup's content view holds one container whose three children are the mode rows;
        // index 1 is the one clicked.
        ViewGroup rows = (ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0);
        assertEquals(3, rows.getChildCount());
        rows.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, player.getPlaybackMode());
        assertEquals(R.drawable.a_i, shadowOf(mode.getDrawable()).getCreatedFromResId());
    }
}
