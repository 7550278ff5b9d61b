/*
 * Exercises PlaylistActivity opened for the playlist "Commute" through the "name" extra. The first
 * test deletes the playlist through the options menu and its confirmation dialog, and the second
 * drags the third row's handle above the first row. In both tests the playlist is created after
 * the activity is built, so the page has to pick up store changes while it runs. The helper settle
 * lets queued and background work finish, and names reads the names straight from the root store,
 * so the assertions check stored state and not just what is on screen.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.di.component.AppGraph;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.player.PlaylistSetting;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/** A playlist is deleted from its own page's menu; the store drops it. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistActivityTest {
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

    /**
     * Each round advances the main looper's clock by 100 ms and runs whatever becomes due, then
     * sleeps 25 ms of real time for other threads; settle(20) is 2 s of looper time and 0.5 s of
     * real time.
     */
    static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    /**
     * Returns the name of every playlist setting held by the root store, in the order
     * getAllSettings gives them.
     */
    static List<String> names(PlaylistActivity screen) {
        List<String> names = new ArrayList<>();
        for (PlaylistSetting setting : screen.storeHelper.rootStore.getPlaylist().getAllSettings()) names.add(setting.getName());
        return names;
    }

    @Test
    public void deletesThePlaylistFromItsMenu() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaylistActivity.class).putExtra("name", "Commute");
        PlaylistActivity screen = Robolectric.buildActivity(PlaylistActivity.class, intent).setup().get();
        screen.storeHelper.getPlaylistStore().createPlaylist("Commute");
        settle(20);
        // This precondition makes sure the later absence of "Commute" comes from the delete, not
        // from a create that never landed.
        assertTrue(names(screen).toString(), names(screen).contains("Commute"));
        // The shadow dispatches a selection of the menu item with id R.id.kz to the activity, just
        // as a tap on that item would.
        shadowOf(screen).clickMenuItem(R.id.kz);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Deletion waits for the confirmation dialog; the positive button is the one that goes
        // ahead.
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        settle(20);
        assertFalse(names(screen).toString(), names(screen).contains("Commute"));
    }

    /** A finger on a row's drag handle moves the row: dragged over the first row and dropped, it is first. */
    @Test
    public void aRowDraggedToTheTopIsFirst() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaylistActivity.class).putExtra("name", "Commute");
        // visible() attaches the window, which gives the views real positions for
        // getLocationInWindow, findViewByPosition and the touch events that follow.
        PlaylistActivity screen = Robolectric.buildActivity(PlaylistActivity.class, intent).setup().visible().get();
        // The EpisodeHelper is taken from the app graph, and each blockingGet below loads one
        // episode before the three are added in the order e201, e202, e203.
        EpisodeHelper episodes = (EpisodeHelper) AppGraph.of(((WelviLinApplication) screen.getApplication()).getComponent()).get(EpisodeHelper.class);
        screen.storeHelper.getPlaylistStore().createPlaylist("Commute");
        screen.storeHelper.getPlaylistStore().addEpisodes("Commute", Arrays.asList(episodes.loadEpisodeMaybe("e201").blockingGet(),
                episodes.loadEpisodeMaybe("e202").blockingGet(), episodes.loadEpisodeMaybe("e203").blockingGet()));
        // Waits up to 40 settle rounds for all three rows; the check of e201 at the top proves
        // that a later e203 at the top comes from the drag.
        for (int i = 0; i < 40 && screen.adapter.getData().size() < 3; i++) settle(1);
        assertEquals("e201", screen.adapter.getData().get(0).getEid());

        RecyclerView list = screen.mRecyclerView;
        // Adapter positions count header views first, so the first episode sits at the header
        // count and the third two positions after it.
        View third = list.getLayoutManager().findViewByPosition(screen.adapter.getHeaderLayoutCount() + 2);
        View first = list.getLayoutManager().findViewByPosition(screen.adapter.getHeaderLayoutCount());
        View handle = third.findViewById(R.id.drag_handle);
        int[] at = new int[2];
        int[] origin = new int[2];
        handle.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // x and y give the handle's centre in the list's own coordinates: for a handle at window
        // (900, 600), a list at (0, 200) and a 48×48 handle, x = 924 and y = 424.
        float x = at[0] - origin[0] + handle.getWidth() / 2f;
        float y = at[1] - origin[1] + handle.getHeight() / 2f;
        // Shifting y up by the gap between the two rows' tops, and 4 px more, puts the drop point
        // just above the first row: for tops 300 and 0 and y = 424, top = 120.
        float top = y - (third.getTop() - first.getTop()) - 4; // the dragged row just above the first
        // Every event of the gesture shares t as its down time, while each event time grows, so
        // the list sees one gesture over time.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves each cover a tenth of the distance (step 5 is halfway, at y + (top − y) / 2),
        // and the list gets a settle round after each one before the next arrives.
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * step, MotionEvent.ACTION_MOVE, x, y + (top - y) * step / 10, 0));
            settle(1);
        }
        // The finger lifts at the target at t + 300, after the last move at t + 200.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, top, 0));
        settle(20);
        assertEquals("e203", screen.adapter.getData().get(0).getEid());
        // Checking the store as well as the adapter shows the new order was saved, not just drawn.
        assertEquals("e203", screen.storeHelper.rootStore.getPlaylist().getEids("Commute").get(0));
    }
}
