package fm.welvilin.live.ui.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import fm.welvilin.audio.radio.podcast.ui.personal.login.FullscreenLoginActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.imlib.message.ChatroomText;
import fm.welvilin.live.LiveTestHost;
import fm.welvilin.live.ui.rooms.LiveRoomsActivity;
import io.rong.imlib.model.Message;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** A room opened as a user opens it from the program's start: Personal, Live, a row of the rooms list. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class RoomFromListTest {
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

    /** From the program's start: the login page's device sign-in (then an email one), Personal, Live and room1's row in the rooms list. */
    public static RoomActivity openRoom1FromTheList(ProgramStart.Device device) throws Exception {
        LiveTestHost.bindLiveService();
        Robolectric.buildActivity(FullscreenLoginActivity.class).setup().get().findViewById(R.id.and).performClick();
        android.app.Activity main = device.settle();
        LiveTestHost.signIn("listener"); // a real account: a device's may not chat
        ((com.ogaclejapan.smarttablayout.SmartTabLayout) main.findViewById(R.id.alp)).getTabAt(3).performClick();
        device.settle();
        main.findViewById(R.id.a2w).performClick();
        LiveRoomsActivity rooms = (LiveRoomsActivity) device.settle();
        LiveTestHost.waitForText(rooms.getWindow().getDecorView(), "Morning call-in");
        ((RecyclerView) rooms.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(rooms.mAdapter.getHeaderLayoutCount()).itemView.performClick();
        RoomActivity screen = (RoomActivity) device.settle();
        LiveTestHost.waitForText(screen.getWindow().getDecorView(), "Ada Stone");
        return screen;
    }

    /** Runs the main looper until the condition holds (up to 10 s), then asserts it. */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (long deadline = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < deadline; ) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Each view is on the screen with a size: shown, its parent's too, and not 0 wide or high. */
    static void assertDrawn(android.view.View root, int... ids) {
        for (int id : ids) {
            android.view.View v = root.findViewById(id);
            assertTrue(root.getResources().getResourceEntryName(id), v.isShown() && v.getWidth() > 0 && v.getHeight() > 0
                    && v.getGlobalVisibleRect(new android.graphics.Rect()));
        }
    }

    /** A room opened from the rooms list shows its page, not the loading view, with its header, chat and buttons; a chat line sent shows in the chat; the notice and the menu open, the menu's Report and Share work; a long press on a name starts an @mention. */
    @Test
    public void aRoomFromTheRoomsListShowsAndChats() throws Exception {
        RoomActivity screen = openRoom1FromTheList(new ProgramStart.Device());
        android.view.View room = screen.findViewById(R.id.mg);
        assertTrue(room.isShown() && room.getHeight() > 0);
        assertDrawn(room, R.id.close, R.id.icon, R.id.name, R.id.onLinesCount, R.id.favorite, R.id.diamond, R.id.chatList,
                R.id.input_text_btn, R.id.like, R.id.gift, R.id.menu, R.id.call_card_view);
        BlockingQueue<Message> heard = new LinkedBlockingQueue<>();
        io.rong.imlib.RongIMClient other = RoomPartiesTest.otherParty("2009@rc", heard);
        screen.findViewById(R.id.input_text_btn).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertDrawn(room, R.id.input_msg, R.id.sendMsg);
        Thread.sleep(400); // the room's clicks are throttled to one in 300 ms
        ((EditText) screen.findViewById(R.id.input_msg)).setText("hello from the list");
        screen.findViewById(R.id.sendMsg).performClick();
        Message got = RoomPartiesTest.awaitMessage(heard, ChatroomText.class);
        assertEquals("hello from the list", ((ChatroomText) got.getContent()).getContent().content);
        RecyclerView chat = screen.findViewById(R.id.chatList);
        android.widget.TextView[] line = new android.widget.TextView[1];
        waitFor(() -> {
            for (int i = 0; i < chat.getChildCount(); i++) {
                android.widget.TextView msg = chat.getChildAt(i).findViewById(R.id.msg);
                if (msg != null && "hello from the list".equals(msg.getText().toString())) {
                    line[0] = msg;
                }
            }
            return line[0] != null;
        });
        assertTrue(line[0].isShown() && line[0].getHeight() > 0 && line[0].getGlobalVisibleRect(new android.graphics.Rect()));
        Thread.sleep(400);
        screen.findViewById(R.id.notice).performClick(); // the room's notice popup: its name on a popup with a size
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.PopupWindow notice = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(notice != null && notice.isShowing());
        assertEquals("Morning call-in", ((android.widget.TextView) notice.getContentView().findViewById(R.id.title)).getText().toString());
        assertDrawn(notice.getContentView(), R.id.title);
        Thread.sleep(400);
        screen.findViewById(R.id.menu).performClick(); // the room's menu
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("menus") != null);
        // the menu's Report opens the room's report dialog (once its reasons are in); its Share opens the share sheet
        android.view.View menu = menuSheet(screen);
        ProgramStart.savePng(menu, new java.io.File("target/room-menu.png"));
        assertDrawn(menu, R.id.share, R.id.report);
        waitFor(() -> {
            menu.findViewById(R.id.report).performClick();
            return org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.afollestad.materialdialogs.MaterialDialog
                    && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing();
        });
        android.view.View report = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(LiveTestHost.waitForText(report, screen.getString(R.string.live_menu_ca)).contains(screen.getString(R.string.live_menu_ca)));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        Thread.sleep(400);
        screen.findViewById(R.id.menu).performClick();
        android.view.View again = menuSheet(screen);
        Thread.sleep(400); // Share goes on through the room's own click, throttled with the menu's
        again.findViewById(R.id.share).performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("share") != null);

        // a long press on a listener's name in the chat starts an @mention: the input row shows with "@Lin Harper "
        app.im.event.message.content.typed.TextContent hello = new app.im.event.message.content.typed.TextContent("Morning all", null);
        hello.sender = new fm.welvilin.live.model.data.info.LiveUserInfo(1002, "Lin Harper", 0, null);
        other.sendMessage(Message.obtain("room1", io.rong.imlib.model.Conversation.ConversationType.CHATROOM, new ChatroomText(hello)), null, null, null);
        waitFor(() -> {
            java.util.ArrayList<android.view.View> names = new java.util.ArrayList<>();
            chat.findViewsWithText(names, "Lin Harper", android.view.View.FIND_VIEWS_WITH_TEXT);
            return !names.isEmpty() && names.get(0).performLongClick();
        });
        assertEquals("@Lin Harper ", ((EditText) screen.findViewById(R.id.input_msg)).getText().toString());
        assertDrawn(room, R.id.input_msg);
    }

    /** The room's menu once its sheet shows: the sheet's content. */
    static android.view.View menuSheet(RoomActivity screen) throws InterruptedException {
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("menus") != null
                && ((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("menus")).getDialog() != null);
        return ((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("menus")).getDialog().findViewById(R.id.share).getRootView();
    }
}
