/*
 * Checks the top-fans ranking of "room1" through its route. Two accounts enter the room in turn,
 * and only the second one is given a coin and sends a one-coin gift. The route must start
 * TopFansActivity, and that screen, built from the started intent, must list the giver with "1
 * contribution" and leave out the listener who only entered.
 */
package fm.welvilin.live.ui.topfans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.live.LiveTestHost;
import fm.welvilin.live.data.LiveDataManager;
import standin.server.StandInServer;

/** A room's top fans, opened by their route: the listener who sent a gift is ranked with the contribution; one who only listened is not. */
@RunWith(RobolectricTestRunner.class)
public class TopFansActivityTest {
    /**
     * Shared by the class's test; it is started before the test and stopped after it.
     */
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
    public void ranksTheGiverOfTheRoom() throws Exception {
        LiveDataManager live = LiveTestHost.component().getLiveData();
        // The same request body is sent for both accounts, each time while that account is the one
        // signed in.
        HashMap<String, Object> enter = new HashMap<>();
        enter.put("room_id", "room1");
        Account quiet = LiveTestHost.signIn("quiet-fan");
        live.liveApi.enterLiveRoom(enter).blockingFirst();
        Account giver = LiveTestHost.signIn("giving-fan");
        live.liveApi.enterLiveRoom(enter).blockingFirst();
        // One coin is exactly the price of the gift sent below, so the giver's contribution comes
        // out as 1.
        server.giveCoins(giver.getUid(), 1);
        HashMap<String, Object> gift = new HashMap<>(); // as the gift dialog sends a Rose (1 coin)
        gift.put("room_id", "room1");
        gift.put("gift_id", 1);
        gift.put("gift_count", 1);
        // rewardGift completes without a value, and blockingAwait waits for it, so the gift is
        // stored before the screen asks for the ranking.
        live.liveApi.rewardGift(gift).blockingAwait();

        RouteLauncher.openLiveTopFans("room1", 2); // as the room's top-fans button opens it
        // The shadow records each activity started; when none was started it returns null, and the
        // ternary turns that into a failed assertEquals.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopFansActivity.class.getName(), intent == null ? null : intent.getComponent().getClassName());
        // The screen is built from the recorded intent, so it gets the room the route put there.
        TopFansActivity screen = Robolectric.buildActivity(TopFansActivity.class, intent).setup().get();
        // waitForText waits until "1 contribution" is on screen and returns every text collected.
        List<String> texts = LiveTestHost.waitForText(screen.getWindow().getDecorView(), "1 contribution");
        assertTrue(texts.contains(giver.getUserName()));
        assertTrue(texts.contains("1 contribution"));
        assertFalse(texts.contains(quiet.getUserName()));
    }
}
