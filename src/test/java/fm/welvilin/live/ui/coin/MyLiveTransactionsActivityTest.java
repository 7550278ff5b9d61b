/*
 * Both tests first create real gift transactions on the StandInServer through the API, then build
 * MyLiveTransactionsActivity and read its visible texts with waitForText. The first test checks
 * the fan's side, then the host's side through an intent whose tabIndex extra selects the second
 * page. The second test recreates the activity and calls its refresh listener by reflection, to
 * see that a gift sent afterwards appears.
 */
package fm.welvilin.live.ui.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.live.LiveTestHost;
import fm.welvilin.live.data.LiveDataManager;
import standin.server.StandInServer;

/** Coin history: a gift the user sent shows on the coins tab as a Gift of -10; the host's diamonds tab holds the +10. */
@RunWith(RobolectricTestRunner.class)
public class MyLiveTransactionsActivityTest {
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

    @Test
    public void showsTheSentGiftAndTheReceivedDiamonds() throws Exception {
        // The host signs in first so that updateRoom creates a room owned by that account.
        Account host = LiveTestHost.signIn("history-host");
        LiveDataManager live = LiveTestHost.component().getLiveData();
        String roomId = live.updateRoom("Gift Room", null, "en", "en", null, true, false, false, false).blockingFirst().getId();
        // The fan is signed in from here on, so the gift and the first screen are the fan's.
        Account fan = LiveTestHost.signIn("history-fan");
        server.giveCoins(fan.getUid(), 10);
        HashMap<String, Object> gift = new HashMap<>(); // as the gift dialog sends a Star (10 coins)
        gift.put("room_id", roomId);
        gift.put("gift_id", 2);
        gift.put("gift_count", 1);
        live.liveApi.rewardGift(gift).blockingAwait();

        // Built while the fan is signed in, so the coins tab lists the fan's spend.
        MyLiveTransactionsActivity screen = Robolectric.buildActivity(MyLiveTransactionsActivity.class).setup().get();
        List<String> texts = LiveTestHost.waitForText(screen.getWindow().getDecorView(), "-10");
        assertTrue(texts.contains("-10"));
        assertTrue(texts.contains("Gift"));

        LiveTestHost.signIn("history-host");
        // A tabIndex of 1 opens the screen on the second page, which the ViewPager check confirms.
        Intent diamonds = new Intent(RuntimeEnvironment.getApplication(), MyLiveTransactionsActivity.class).putExtra("tabIndex", 1);
        MyLiveTransactionsActivity hostScreen = Robolectric.buildActivity(MyLiveTransactionsActivity.class, diamonds).setup().get();
        assertTrue(LiveTestHost.waitForText(hostScreen.getWindow().getDecorView(), "+10").contains("+10"));
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) hostScreen.findViewById(fm.welvilin.audiobook.radio.podcastz.R.id.viewpager)).getCurrentItem());
    }

    /** After the screen is recreated (a rotation), a pull to refresh reloads the list shown: a second gift appears. */
    @Test
    public void aRefreshAfterRotationReloadsTheShownList() throws Exception {
        Account fan = LiveTestHost.signIn("rotate-fan");
        LiveDataManager live = LiveTestHost.component().getLiveData();
        // An existing room from the server's data, so this test creates no room.
        String roomId = "room1"; // a room on air, from the server's data
        // 20 coins covers both gifts: a Star at 10 and a Rose at 1, 11 coins in all.
        server.giveCoins(fan.getUid(), 20);
        HashMap<String, Object> gift = new HashMap<>(); // a Star (10 coins)
        gift.put("room_id", roomId);
        gift.put("gift_id", 2);
        gift.put("gift_count", 1);
        live.liveApi.rewardGift(gift).blockingAwait();

        org.robolectric.android.controller.ActivityController<MyLiveTransactionsActivity> controller =
                Robolectric.buildActivity(MyLiveTransactionsActivity.class).setup();
        assertTrue(LiveTestHost.waitForText(controller.get().getWindow().getDecorView(), "-10").contains("-10"));
        // recreate destroys the activity and builds a new one; controller.get() returns the new
        // instance, so screen must be read after this line.
        controller.recreate();
        MyLiveTransactionsActivity screen = controller.get();
        // The rebuilt screen must load the same history again.
        assertTrue(LiveTestHost.waitForText(screen.getWindow().getDecorView(), "-10").contains("-10"));

        HashMap<String, Object> rose = new HashMap<>(); // then a Rose (1 coin)
        rose.put("room_id", roomId);
        rose.put("gift_id", 1);
        rose.put("gift_count", 1);
        // Sent after the rebuilt screen has loaded, so only a reload can show it.
        live.liveApi.rewardGift(rose).blockingAwait();
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe =
                screen.findViewById(fm.welvilin.audiobook.radio.podcastz.R.id.swipeRefreshLayout);
        // mListener is SwipeRefreshLayout's private listener field. Calling its onRefresh runs the
        // same code a pull would, without simulating the gesture.
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh(); // the user's pull
        // "-1" is the Rose's cost, which only the reloaded list contains.
        assertTrue(LiveTestHost.waitForText(screen.getWindow().getDecorView(), "-1").contains("-1"));
    }
}
