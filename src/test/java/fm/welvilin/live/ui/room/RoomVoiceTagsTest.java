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

/** Voice tags on a user's card in a room opened from the rooms list (RoomFromListTest.openRoom1FromTheList). */
@RunWith(RobolectricTestRunner.class)
public class RoomVoiceTagsTest {
    /**
     * Shared by every test in the class; it is started before them and stopped after them.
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

    /** On the host's card a listener picks a voice tag for the host: the server keeps it, the room hears it and the card shows it. */
    @Test
    public void aVoiceTagPickedOnTheHostsCardIsSentAnnouncedAndShown() throws Exception {
        RoomActivity screen = RoomFromListTest.openRoom1FromTheList(new ProgramStart.Device());
        java.util.concurrent.BlockingQueue<io.rong.imlib.model.Message> heard = new java.util.concurrent.LinkedBlockingQueue<>();
        // The party must be in the room before the tag is sent, so its queue can receive the
        // announcement.
        RoomPartiesTest.otherParty("2009@rc", heard);
        Thread.sleep(400); // the room's clicks are throttled to one in 300 ms
        screen.findViewById(R.id.icon).performClick();
        // The card is a dialog fragment added under the tag "user info"; waitFor polls until the
        // fragment manager has it.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("user info") != null);
        android.view.View card = ((LiveUserInfoDialog) screen.getSupportFragmentManager().findFragmentByTag("user info")).getDialog().getWindow().getDecorView();
        android.widget.LinearLayout tags = card.findViewById(R.id.voiceTagViews);
        waitFor(() -> tags.getChildCount() == 1); // the chip that adds voice tags
        tags.getChildAt(0).performClick();
        // Running the main looper lets the picker dialog show before ShadowDialog.getLatestDialog
        // reads it.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        com.afollestad.materialdialogs.MaterialDialog picker = (com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The first child of the bubble layout is the first tag on offer, and its text is what the
        // checks below expect.
        android.widget.TextView first = (android.widget.TextView) ((android.view.ViewGroup) picker.findViewById(R.id.bubble_layout)).getChildAt(0);
        first.performClick();
        com.afollestad.materialdialogs.actions.DialogActionExtKt.getActionButton(picker, com.afollestad.materialdialogs.WhichButton.POSITIVE).performClick();

        String tag = first.getText().toString();
        io.rong.imlib.model.Message said = RoomPartiesTest.awaitMessage(heard, fm.welvilin.imlib.message.ChatroomVoiceTags.class);
        // The announced tags field must equal the one picked text, so a single pick yields exactly
        // that string.
        org.junit.Assert.assertEquals(tag, ((fm.welvilin.imlib.message.ChatroomVoiceTags) said.getContent()).getContent().tags);
        // After the pick the row holds two chips: the new tag at index 0, followed by the chip
        // that adds tags.
        waitFor(() -> tags.getChildCount() == 2 && tag.equals(((android.widget.TextView) tags.getChildAt(0)).getText().toString()));
        // The server's profile must now hold exactly one voice tag, so the pick was stored and not
        // only shown on the card.
        waitFor(() -> fm.welvilin.live.LiveTestHost.component().getLiveData().getUserProfile(1001, true).blockingFirst().getAccount().voiceTags.length == 1);
    }
}
