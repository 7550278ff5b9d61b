/*
 * Checks the mini live bar after the user backs out of a room they are still in. Test server is
 * started once for the class and its root is published in the welvilin.server system property. The
 * test opens room1 from the list, goes back to the main screen, then polls until the bar's cover
 * view has been coloured before asserting.
 */
package fm.welvilin.live.ui.minibar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.ui.room.RoomFromListTest;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** The mini live bar of the screens under a room that is still joined. */
@RunWith(RobolectricTestRunner.class)
public class MiniLiveControlBarFragmentTest {
    /**
     * Shared by the class hooks and started once before any test.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        // Set after the server is up, so the property always names a running server.
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before stopping, so the property never outlives the server.
        System.clearProperty("welvilin.server");
        server.stop();
    }

    /** Back from a room (still in it) to the main screen: its mini live bar loads the room's cover and colours itself from it. */
    @Test
    public void afterTheRoomTheMiniLiveBarShowsItsCover() throws Exception {
        ProgramStart.Device device = new ProgramStart.Device();
        RoomFromListTest.openRoom1FromTheList(device);
        // Two back presses are needed; the second returns the activity now on top, which is the
        // main screen.
        device.back();
        FragmentActivity main = (FragmentActivity) device.back();
        // The fragment is looked up by this exact tag; if it has not been added, the lookup gives
        // null and the test stops with an exception.
        View bar = main.getSupportFragmentManager().findFragmentByTag("MiniLiveControlBarFragment").getView();
        View cover = bar.findViewById(R.id.liveCover);
        // Polls for up to 10 s of wall time. Each round advances the main looper 100 ms and sleeps
        // 50 ms, so work off the main thread can land. The loop stops as soon as the cover's
        // background is a ColorDrawable.
        for (long deadline = System.currentTimeMillis() + 10_000; !(cover.getBackground() instanceof ColorDrawable)
                && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // A single assertion covers the bar being shown, laid out with height, and coloured. The
        // loop above may have timed out, so this is what fails the test.
        assertTrue(bar.isShown() && bar.getHeight() > 0 && cover.getBackground() instanceof ColorDrawable);
    }
}
