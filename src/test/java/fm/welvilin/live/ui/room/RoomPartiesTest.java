package fm.welvilin.live.ui.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.im.event.message.content.typed.TextContent;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.imlib.message.ChatroomText;
import fm.welvilin.live.LiveTestHost;
import fm.welvilin.live.model.data.info.LiveUserInfo;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import standin.server.StandInServer;

/** A listener in a room and another party of it (a second IM client in the same chat room): texts pass both ways through the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RoomPartiesTest {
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

    /** room1 as the signed-in listener opens it, once the host's name shows. */
    static RoomActivity openRoom1() throws Exception {
        LiveTestHost.bindLiveService();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomActivity.class).putExtra("roomId", "room1");
        RoomActivity screen = Robolectric.buildActivity(RoomActivity.class, intent).setup().get();
        LiveTestHost.waitForText(screen.getWindow().getDecorView(), "Ada Stone");
        return screen;
    }

    /** Another party (its IM id) in room1's chat room, whose messages go into heard. */
    static RongIMClient otherParty(String imId, BlockingQueue<Message> heard) throws Exception {
        return otherParty(imId, heard, "room1");
    }

    /** The same in the chat room of the given room. */
    static RongIMClient otherParty(String imId, BlockingQueue<Message> heard, String roomId) throws Exception {
        RongIMClient other = RongIMClient.newClient();
        other.setReceiveListener((message, left) -> heard.add(message));
        other.open(imId, null);
        other.joinChatRoom(roomId, 0, null);
        return other;
    }

    /** The first message with content of the given type that heard gets within 10 s (the main looper runs meanwhile), or null. */
    static Message awaitMessage(BlockingQueue<Message> heard, Class<?> type) throws InterruptedException {
        Message got = null;
        for (long deadline = System.currentTimeMillis() + 10_000; got == null && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idle();
            got = heard.poll(100, TimeUnit.MILLISECONDS);
            while (got != null && !type.isInstance(got.getContent())) {
                got = heard.poll(100, TimeUnit.MILLISECONDS);
            }
        }
        return got;
    }

    @Test
    public void chatPassesBetweenTheListenerAndAnotherParty() throws Exception {
        LiveTestHost.signIn("listener");
        RoomActivity screen = openRoom1();

        BlockingQueue<Message> heard = new LinkedBlockingQueue<>();
        RongIMClient other = otherParty("2002@rc", heard);

        screen.findViewById(R.id.input_text_btn).performClick();
        Thread.sleep(400); // the room's clicks are throttled to one in 300 ms
        ((EditText) screen.findViewById(R.id.input_msg)).setText("hello room");
        screen.findViewById(R.id.sendMsg).performClick();
        Message got = awaitMessage(heard, ChatroomText.class);
        assertNotNull("the listener's text never reached the other party", got);
        assertEquals("hello room", ((ChatroomText) got.getContent()).getContent().content);

        TextContent reply = new TextContent("hi listener", null);
        reply.sender = new LiveUserInfo(2002, "Bo Reed", 0, null); // as the sending party's engine marks its messages
        other.sendMessage(Message.obtain("room1", Conversation.ConversationType.CHATROOM, new ChatroomText(reply)), null, null, null);
        // the room's chat list (its adapter) holds the other party's text
        fm.welvilin.live.ui.room.msg.MsgAdapter chat = null;
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof fm.welvilin.live.ui.room.listener.RoomFragment) {
                chat = ((fm.welvilin.live.ui.room.listener.RoomFragment) f).mMsgAdapter;
            }
        }
        assertNotNull(chat);
        boolean shown = false;
        for (long deadline = System.currentTimeMillis() + 10_000; !shown && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
            for (app.im.event.message.TimedMessageEvent<?> event : chat.getData()) {
                shown |= event.content instanceof TextContent && "hi listener".equals(((TextContent) event.content).content);
            }
        }
        assertTrue(shown);
    }

    /** The like opens after 30 s in the room (the room's timer, on a test clock); a tap sends the likes to the other party and to the server. */
    @Test
    public void aLikeAfterListeningReachesTheOtherPartyAndTheServer() throws Exception {
        io.reactivex.schedulers.TestScheduler clock = new io.reactivex.schedulers.TestScheduler();
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            LiveTestHost.signIn("liker");
            RoomActivity screen = openRoom1();
            BlockingQueue<Message> heard = new LinkedBlockingQueue<>();
            RongIMClient other = otherParty("2003@rc", heard);

            Thread.sleep(400); // the room's clicks are throttled to one in 300 ms
            screen.findViewById(R.id.like).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screen.getString(R.string.tw), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.findViewById(R.id.like).isSelected());
            Thread.sleep(400); // the room's clicks are throttled to one in 300 ms
            screen.findViewById(R.id.like).performClick();
            Message got = awaitMessage(heard, fm.welvilin.imlib.message.ChatroomLike.class);
            assertNotNull("the like never reached the other party", got);
            int likes = ((fm.welvilin.imlib.message.ChatroomLike) got.getContent()).getContent().counts;
            assertTrue(String.valueOf(likes), likes == 4 || likes == 5);
            for (long deadline = System.currentTimeMillis() + 10_000; !server.requests().contains("POST /api/api/live/room/thumb-up 200")
                    && System.currentTimeMillis() < deadline; ) {
                Thread.sleep(50);
            }
            assertTrue(server.requests().toString(), server.requests().contains("POST /api/api/live/room/thumb-up 200"));
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    /** The gift button's dialog sends its first gift (a Rose, 1 coin): the server takes the coin and the other party gets the gift through the IM stand-in. */
    @Test
    public void aGiftIsPaidAndReachesTheOtherParty() throws Exception {
        server.giveCoins(LiveTestHost.signIn("gifter").getUid(), 3);
        RoomActivity screen = openRoom1();
        BlockingQueue<Message> heard = new LinkedBlockingQueue<>();
        RongIMClient other = otherParty("2002@rc", heard);

        Thread.sleep(400); // the room's clicks are throttled to one in 300 ms
        screen.findViewById(R.id.gift).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.view.View send = sheet.findViewById(R.id.sendOneGift);
        for (long deadline = System.currentTimeMillis() + 10_000; !send.hasOnClickListeners() && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals("3", ((android.widget.TextView) sheet.findViewById(R.id.amount)).getText().toString());
        assertTrue("no page of gifts", ((androidx.viewpager.widget.ViewPager) sheet.findViewById(R.id.viewPager)).getAdapter().getCount() > 0);
        send.performClick();
        Message got = awaitMessage(heard, fm.welvilin.imlib.message.ChatroomGift.class);
        assertNotNull("the gift never reached the other party", got);
        String gift = new com.google.gson.Gson().toJson(((fm.welvilin.imlib.message.ChatroomGift) got.getContent()).getContent());
        assertTrue(gift, gift.contains("\"id\":1,\"number\":1"));
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/api/live/send-gift 200"));
    }

    static boolean hasGiftList(fm.welvilin.live.ui.room.msg.MsgAdapter chat) {
        try {
            return chat.getMGiftList() != null;
        } catch (kotlin.UninitializedPropertyAccessException e) {
            return false;
        }
    }

    /** An old gift message (expired: listed in the chat as it is) whose id the room's gift list lacks: its chat row binds without a crash. */
    @Test
    public void anOldGiftMissingFromTheGiftListStillShowsItsRow() throws Exception {
        LiveTestHost.signIn("watcher");
        RoomActivity screen = openRoom1();
        fm.welvilin.live.ui.room.listener.RoomFragment room = null;
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof fm.welvilin.live.ui.room.listener.RoomFragment) {
                room = (fm.welvilin.live.ui.room.listener.RoomFragment) f;
            }
        }
        assertNotNull(room);
        fm.welvilin.live.ui.room.msg.MsgAdapter chat = room.mMsgAdapter;
        // gift messages are taken once the room's gift list has loaded
        for (long deadline = System.currentTimeMillis() + 10_000; !hasGiftList(chat) && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("no gift list", hasGiftList(chat));

        app.im.event.message.content.typed.GiftContent gift = new app.im.event.message.content.typed.GiftContent(9999, 1, null);
        gift.sender = new LiveUserInfo(2004, "Cy Hale", 0, null);
        app.im.event.message.TimedMessageEvent<app.im.event.message.content.typed.GiftContent> old =
                new app.im.event.message.TimedMessageEvent<>(fm.welvilin.live.model.event.im.message.MessageDirectional.RECEIVE, gift, -1L, 1L);
        // the room lists an expired message in the chat as it is, as RoomFragment's handler does
        chat.addMsgData(old, screen, true);
        int position = chat.getData().indexOf(old);
        assertTrue("the gift is not in the chat", position >= 0);
        // the row is bound as the chat list binds it
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.chatList);
        int at = position + chat.getHeaderLayoutCount();
        com.chad.library.adapter.base.BaseViewHolder row = chat.createViewHolder(list, chat.getItemViewType(at));
        chat.bindViewHolder(row, at);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(row.itemView);
    }

    /** A chat past 5000 lines drops its oldest line as each new one shows: the list is told of the removal as well as the insertion. */
    @Test
    public void aFullChatTellsItsListOfTheDroppedLine() throws Exception {
        LiveTestHost.signIn("long-chat");
        RoomActivity screen = openRoom1();
        fm.welvilin.live.ui.room.msg.MsgAdapter chat = null;
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof fm.welvilin.live.ui.room.listener.RoomFragment) {
                chat = ((fm.welvilin.live.ui.room.listener.RoomFragment) f).mMsgAdapter;
            }
        }
        assertNotNull(chat);
        while (chat.getData().size() <= 5000) {
            chat.addMsgData(new app.im.event.message.TimedMessageEvent<>(fm.welvilin.live.model.event.im.message.MessageDirectional.RECEIVE,
                    new TextContent("line " + chat.getData().size(), null), System.currentTimeMillis(), 1L), screen, false);
        }
        chat.notifyDataSetChanged();
        int[] told = {chat.getItemCount()};
        chat.registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                told[0] += itemCount;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                told[0] -= itemCount;
            }
        });
        chat.addMsgData(new app.im.event.message.TimedMessageEvent<>(fm.welvilin.live.model.event.im.message.MessageDirectional.RECEIVE,
                new TextContent("the newest line", null), System.currentTimeMillis(), 1L), screen, true);
        assertEquals(chat.getItemCount(), told[0]);
    }
}
