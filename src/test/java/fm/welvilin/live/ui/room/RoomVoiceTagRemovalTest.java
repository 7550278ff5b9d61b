package fm.welvilin.live.ui.room;

import static fm.welvilin.live.ui.room.RoomFromListTest.waitFor;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** Voice tags taken off a user's card in a room opened from the rooms list (RoomFromListTest.openRoom1FromTheList). */
@RunWith(RobolectricTestRunner.class)
public class RoomVoiceTagRemovalTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** A listener picks a voice tag for the host on the card, then takes it off again: the server keeps no tag for the host. */
    @Test
    public void aVoiceTagTakenOffOnTheHostsCardIsSent() throws Exception {
        RoomActivity screen = RoomFromListTest.openRoom1FromTheList(new ProgramStart.Device());
        Thread.sleep(400); // the room's clicks are throttled to one in 300 ms
        screen.findViewById(R.id.icon).performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("user info") != null);
        android.view.View card = ((LiveUserInfoDialog) screen.getSupportFragmentManager().findFragmentByTag("user info")).getDialog().getWindow().getDecorView();
        android.widget.LinearLayout tags = card.findViewById(R.id.voiceTagViews);
        waitFor(() -> tags.getChildCount() == 1); // the chip that edits the voice tags
        for (int shown = 2; shown >= 1; shown--) { // the first bubble picked, then picked again to take it off
            tags.getChildAt(tags.getChildCount() - 1).performClick();
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            com.afollestad.materialdialogs.MaterialDialog picker = (com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            ((android.view.ViewGroup) picker.findViewById(R.id.bubble_layout)).getChildAt(0).performClick();
            com.afollestad.materialdialogs.actions.DialogActionExtKt.getActionButton(picker, com.afollestad.materialdialogs.WhichButton.POSITIVE).performClick();
            int chips = shown;
            waitFor(() -> tags.getChildCount() == chips);
            waitFor(() -> fm.welvilin.live.LiveTestHost.component().getLiveData().getUserProfile(1001, true).blockingFirst().getAccount().voiceTags.length == chips - 1);
        }
    }
}
