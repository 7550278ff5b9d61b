package fm.welvilin.live.ui.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;

import fm.welvilin.audio.radio.podcast.ui.main.FirstRun;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.LiveTestHost;
import fm.welvilin.live.model.data.room.Room;
import fm.welvilin.live.ui.rooms.LiveRoomsActivity;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** Hosting: a user with no room names one on the setup screen and starts it; the room goes live and opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class RoomSetupActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    /** Each control is on screen with a size: a user can see it to tap or fill it. */
    static void assertShown(View screen, int... ids) {
        for (int id : ids) {
            View v = screen.findViewById(id);
            assertTrue(v.getResources().getResourceEntryName(id), v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        }
    }

    /** From the program's start: Personal, Live, the menu's "create"; the setup page shows its form and starts the room, whose host's page shows its chat and controls; the host's line and a listener's show in its chat; the listener's card, opened from the chat, lets the host block them or make them admin. */
    @Test
    public void startNowMakesTheRoomAndOpensIt() throws Exception {
        ProgramStart.Device device = new ProgramStart.Device();
        LiveTestHost.bindLiveService();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        android.app.Activity main = FirstRun.toMainScreen(device);
        LiveTestHost.signIn("host-user");
        ((com.ogaclejapan.smarttablayout.SmartTabLayout) main.findViewById(R.id.alp)).getTabAt(3).performClick();
        device.settle();
        main.findViewById(R.id.a2w).performClick();
        LiveRoomsActivity rooms = (LiveRoomsActivity) device.settle();
        java.util.concurrent.CountDownLatch noRoom = new java.util.concurrent.CountDownLatch(1);
        server.holdAnswers("GET", "api/live/room", noRoom); // the page's room query answers after the server's tag list
        assertTrue(shadowOf(rooms).clickMenuItem(R.id.action_create_room));
        RoomSetupActivity screen = (RoomSetupActivity) device.settle();
        answerAfterTheTags(noRoom);
        View form = screen.getWindow().getDecorView();
        LiveTestHost.waitForText(form, "#news"); // no room yet: the server's first tag
        ProgramStart.savePng(form, new File("target/host-room-setup.png"));
        // cover, name, description, tag, language, the switches (notify, explicit, private, record), schedule, start
        assertShown(form, R.id.aag, R.id.live_name, R.id.live_desc, R.id.alt, R.id.a0y, R.id.a9c, R.id.sv, R.id.acs, R.id.fd, R.id.agh, R.id.i4);
        ((EditText) screen.findViewById(R.id.live_name)).setText("Night Talk");
        android.view.inputmethod.InputMethodManager keyboard = screen.getSystemService(android.view.inputmethod.InputMethodManager.class);
        keyboard.showSoftInput(screen.findViewById(R.id.live_name), 0);
        screen.findViewById(R.id.qc).performClick(); // a tap on the form outside its fields hides the keyboard
        assertTrue(!shadowOf(keyboard).isSoftInputVisible());
        Thread.sleep(400); // the page's clicks are throttled to one in 300 ms
        screen.findViewById(R.id.i4).performClick();

        RoomActivity opened = (RoomActivity) device.settle();
        Room room = opened.getIntent().getParcelableExtra("room");
        assertEquals("Night Talk", room.getName());
        assertEquals("news", room.getTag());
        assertTrue(screen.isFinishing());
        // the live rooms list now holds it
        fm.welvilin.live.data.model.LiveRoomList list = LiveTestHost.component().getLiveData().liveRoomList(null, null, 0, 20).blockingFirst();
        assertTrue(list.getList().stream().anyMatch(r -> r.getRoom() != null && "Night Talk".equals(r.getRoom().getName())));

        // the host's room, once joined (its loading cover gone): the chat list shows its first line, the host's controls show
        View hostRoom = opened.getWindow().getDecorView();
        for (int i = 0; i < 100 && opened.findViewById(R.id.loading_layout).isShown(); i++) {
            LiveTestHost.waitForText(hostRoom, "");
        }
        assertEquals(View.GONE, opened.findViewById(R.id.loading_layout).getVisibility());
        assertTrue(LiveTestHost.waitForText(opened.findViewById(R.id.chatList), opened.getString(R.string.u7)).contains(opened.getString(R.string.u7)));
        ProgramStart.savePng(hostRoom, new File("target/host-room.png"));
        assertShown(hostRoom, R.id.close, R.id.icon, R.id.name, R.id.onLinesCount, R.id.favorite, R.id.diamond, R.id.chatList,
                R.id.input_text_btn, R.id.call, R.id.mute, R.id.menu, R.id.share);

        // the host types a line (the input row shows) and sends it; a listener's line comes in: both are rows of the chat list
        java.util.concurrent.BlockingQueue<io.rong.imlib.model.Message> heard = new java.util.concurrent.LinkedBlockingQueue<>();
        io.rong.imlib.RongIMClient listener = RoomPartiesTest.otherParty("2009@rc", heard, room.getId());
        Thread.sleep(400); // the room's clicks are throttled to one in 300 ms
        opened.findViewById(R.id.input_text_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertShown(hostRoom, R.id.input_msg, R.id.sendMsg);
        ((EditText) opened.findViewById(R.id.input_msg)).setText("Welcome to Night Talk");
        Thread.sleep(400);
        opened.findViewById(R.id.sendMsg).performClick();
        assertChatRow(opened.findViewById(R.id.chatList), "Welcome to Night Talk");
        app.im.event.message.content.typed.TextContent reply = new app.im.event.message.content.typed.TextContent("Glad to be here", null);
        reply.sender = new fm.welvilin.live.model.data.info.LiveUserInfo(1002, "Lin Harper", 0, null);
        listener.sendMessage(io.rong.imlib.model.Message.obtain(room.getId(), io.rong.imlib.model.Conversation.ConversationType.CHATROOM,
                new fm.welvilin.imlib.message.ChatroomText(reply)), null, null, null);
        assertChatRow(opened.findViewById(R.id.chatList), "Glad to be here");
        ProgramStart.savePng(hostRoom, new File("target/host-room-chat.png"));

        // the host taps the listener's name in the chat: the listener's card shows whom they follow and, to the room's host, "more",
        // whose popup offers to block them or make them admin; made admin, their card (opened again) shows the admin tag
        server.follow("u1002", 1001);
        LiveUserInfoDialog card = openCard(opened, "Lin Harper");
        View cardView = card.getDialog().getWindow().getDecorView();
        fm.welvilin.live.ui.room.RoomFromListTest.waitFor(() -> "1".equals(((android.widget.TextView) cardView.findViewById(R.id.following)).getText().toString())
                && cardView.findViewById(R.id.more).isShown()); // both of the card's social records are in
        assertShown(cardView, R.id.following, R.id.more);
        ProgramStart.savePng(cardView, new File("target/host-room-card.png"));
        cardView.findViewById(R.id.more).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertShown(more.getContentView(), R.id.block, R.id.setAdmin);
        assertEquals(opened.getString(R.string.vb), ((android.widget.TextView) more.getContentView().findViewById(R.id.block)).getText().toString());
        ProgramStart.savePng(more.getContentView().getRootView(), new File("target/host-room-card-more.png"));
        Thread.sleep(400);
        more.getContentView().findViewById(R.id.setAdmin).performClick();
        card.dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        long asked = server.requests().stream().filter("GET /api/social/relation/data 200"::equals).count();
        View again = openCard(opened, "Lin Harper").getDialog().getWindow().getDecorView();
        fm.welvilin.live.ui.room.RoomFromListTest.waitFor(() -> server.requests().stream().filter("GET /api/social/relation/data 200"::equals).count() >= asked + 2);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); // the server's answers, after the card's cached records
        assertShown(again, R.id.admin);

        // a long press on the listener's name in the chat starts an @mention: the input row shows with "@Lin Harper "
        again.findViewById(R.id.l3).performClick(); // the card's close
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(opened.getSupportFragmentManager().findFragmentByTag("user info") == null);
        java.util.ArrayList<View> names = new java.util.ArrayList<>();
        opened.findViewById(R.id.chatList).findViewsWithText(names, "Lin Harper", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(names.get(0).performLongClick());
        assertEquals("@Lin Harper ", ((EditText) opened.findViewById(R.id.input_msg)).getText().toString());
        assertShown(hostRoom, R.id.input_msg);

        // the host's menu, each item with its word: the setup item slides the live-data panel in (its tag opens the tag
        // picker, eight taps on its diamonds show the lab's accompaniment switch, which asks for audio), whose close slides it
        // out; the private-room item makes the room private; the block-list item opens the room's block list
        View menu = openMenu(opened);
        ProgramStart.savePng(menu, new File("target/host-room-menu.png"));
        assertShown(menu, R.id.menu_setup, R.id.menu_block_list, R.id.menu_admin_list, R.id.menu_notify_fans, R.id.menu_private_room);
        assertEquals(opened.getString(R.string.pe), ((android.widget.TextView) menu.findViewById(R.id.menu_block_list)).getText().toString());
        View panel = opened.findViewById(R.id.liveDataFragment);
        float hidden = panel.getTranslationY(); // above the top, by its height when the room was laid out
        assertTrue(hidden < 0);
        menu.findViewById(R.id.menu_setup).performClick();
        fm.welvilin.live.ui.room.RoomFromListTest.waitFor(() -> panel.getTranslationY() == 0f
                && "Night Talk".equals(((EditText) panel.findViewById(R.id.live_name)).getText().toString()));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)); // the menu's dismissal after it
        assertEquals(0f, panel.getTranslationY(), 0f);
        assertShown(panel, R.id.l3, R.id.live_name, R.id.alt, R.id.viewer, R.id.fans);
        ProgramStart.savePng(hostRoom, new File("target/host-room-live-data.png"));
        Thread.sleep(400);
        panel.findViewById(R.id.alt).performClick(); // the tag opens the tag picker
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.afollestad.materialdialogs.MaterialDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        for (int i = 0; i < 8; i++) {
            panel.findViewById(R.id.or).performClick(); // eight taps on the diamonds: the lab's accompaniment shows
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertShown(panel, R.id.a5y);
        ((android.widget.CompoundButton) panel.findViewById(R.id.a5y)).setChecked(true); // its switch asks for audio files
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        Thread.sleep(400);
        panel.findViewById(R.id.l3).performClick();
        fm.welvilin.live.ui.room.RoomFromListTest.waitFor(() -> panel.getTranslationY() == hidden);
        menu = openMenu(opened); // the private-room item turns it on; once the menu closes, the room shows its private mark
        View privateRoom = menu.findViewById(R.id.menu_private_room);
        privateRoom.performClick();
        fm.welvilin.live.ui.room.RoomFromListTest.waitFor(privateRoom::isSelected); // once the server has made it private
        ((androidx.fragment.app.DialogFragment) opened.getSupportFragmentManager().findFragmentByTag("menus")).dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertShown(hostRoom, R.id.private_room);
        menu = openMenu(opened);
        menu.findViewById(R.id.menu_block_list).performClick();
        assertTrue(device.settle() instanceof fm.welvilin.live.ui.room.broadcaster.BlockListActivity);
    }

    /** A host whose room already has a listed tag other than the first opens the setup page: the room's own tag shows. */
    @Test
    public void theRoomsOwnTagShowsOnTheSetupPage() throws Exception {
        LiveTestHost.signIn("tagged-host");
        fm.welvilin.live.data.LiveDataManager live = LiveTestHost.component().getLiveData();
        java.util.HashMap<String, Object> fields = new java.util.HashMap<>(); // the host's room, tagged with the server's second tag
        fields.put("name", "Tagged Room");
        fields.put("tag", "technology");
        fields.put("language", "en");
        live.liveApi.updateRoomInfo(fields).blockingFirst();
        java.util.concurrent.CountDownLatch room = new java.util.concurrent.CountDownLatch(1);
        server.holdAnswers("GET", "api/live/room", room);
        RoomSetupActivity screen = org.robolectric.Robolectric.buildActivity(RoomSetupActivity.class).setup().get();
        answerAfterTheTags(room);
        assertTrue(LiveTestHost.waitForText(screen.getWindow().getDecorView(), "#technology").contains("#technology"));
    }

    /** Once the page has the server's tag list, the held room query answers: the order the page expects of its server. */
    static void answerAfterTheTags(java.util.concurrent.CountDownLatch room) throws InterruptedException {
        try {
            app.store.reducers.StateObservablesLiveNamesKt.observeLiveTags(LiveTestHost.component().getStateObservables())
                    .filter(tags -> tags.state != null).timeout(10, java.util.concurrent.TimeUnit.SECONDS).blockingFirst();
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        } finally {
            room.countDown();
        }
    }

    /** The host's room menu, opened by its button: the sheet's content. */
    static View openMenu(RoomActivity room) throws InterruptedException {
        Thread.sleep(400); // the room's clicks are throttled to one in 300 ms
        room.findViewById(R.id.menu).performClick();
        fm.welvilin.live.ui.room.RoomFromListTest.waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("menus") != null
                && ((androidx.fragment.app.DialogFragment) room.getSupportFragmentManager().findFragmentByTag("menus")).getDialog() != null);
        return ((androidx.fragment.app.DialogFragment) room.getSupportFragmentManager().findFragmentByTag("menus")).getDialog().findViewById(R.id.menu_setup).getRootView();
    }

    /** A tap on the name of the user's line in the chat opens their card. */
    static LiveUserInfoDialog openCard(RoomActivity room, String name) throws InterruptedException {
        java.util.ArrayList<View> names = new java.util.ArrayList<>();
        room.findViewById(R.id.chatList).findViewsWithText(names, name, View.FIND_VIEWS_WITH_TEXT);
        Thread.sleep(400);
        names.get(0).performClick();
        fm.welvilin.live.ui.room.RoomFromListTest.waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("user info") != null
                && room.getSupportFragmentManager().findFragmentByTag("user info").getView() != null);
        return (LiveUserInfoDialog) room.getSupportFragmentManager().findFragmentByTag("user info");
    }

    /** The chat list shows the text in a row on screen with a size. */
    static void assertChatRow(View chatList, String text) throws InterruptedException {
        assertTrue(text, LiveTestHost.waitForText(chatList, text).contains(text));
        java.util.ArrayList<View> rows = new java.util.ArrayList<>();
        chatList.findViewsWithText(rows, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(text, rows.get(0).getHeight() > 0 && rows.get(0).getGlobalVisibleRect(new android.graphics.Rect()));
    }
}
