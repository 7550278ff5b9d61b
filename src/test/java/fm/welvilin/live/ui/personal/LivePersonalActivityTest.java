package fm.welvilin.live.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import app.deeplink.RouteLauncher;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.LiveTestHost;
import fm.welvilin.live.data.LiveDataManager;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/**
 * Live profiles and follows: a host's profile, opened by its route, shows the host's name, the follow button, the counts and the tabs; its follow button follows the host on the server, its unfollow item unfollows;
 * a live host's profile shows the host's covers, the live badge, the role badges, the room's top fan and, on its info tab, the room's card.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LivePersonalActivityTest {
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
    public void opensTheProfileAndFollows() throws Exception {
        LiveTestHost.signIn("fan");
        RouteLauncher.openLivePersonalInfo(1001); // as the host's avatar in a room or a room's card opens it
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LivePersonalActivity screen = Robolectric.buildActivity(LivePersonalActivity.class, intent).setup().get();
        assertTrue(LiveTestHost.waitForText(screen.getWindow().getDecorView(), "Ada Stone").contains("Community"));
        ProgramStart.savePng(screen.getWindow().getDecorView(), new File("target/live-profile.png"));
        assertEquals("Ada Stone", ((TextView) screen.findViewById(R.id.user_name)).getText().toString());
        assertEquals("0", ((TextView) screen.findViewById(R.id.fansCount)).getText().toString());
        // the name, the follow button (u0), the fans (sy) and following (u7) counts, the tabs and their pages are seen
        assertSeen(screen, R.id.user_name, R.id.u0, R.id.fansCount, R.id.sy, R.id.followingCount, R.id.u7, R.id.tabs, R.id.viewPager);

        screen.findViewById(R.id.u0).performClick(); // follow_btn, under its short id
        LiveTestHost.waitForText(screen.findViewById(R.id.fansCount), "1");
        assertTrue(server.requests().contains("PUT /api/social/relation 200"));
        assertEquals("1", ((TextView) screen.findViewById(R.id.fansCount)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // a frame lays the page out
        assertSeen(screen, R.id.u1); // followed, in the follow button's place
        assertEquals(View.GONE, screen.findViewById(R.id.u0).getVisibility());

        shadowOf(screen).clickMenuItem(R.id.ch); // unfollow, confirmed in its dialog
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        LiveTestHost.waitForText(screen.findViewById(R.id.fansCount), "0");
        assertTrue(server.requests().contains("DELETE /api/social/relation 200"));
        assertEquals("0", ((TextView) screen.findViewById(R.id.fansCount)).getText().toString());
    }

    @Test
    public void showsTheLiveHostsCoversBadgesAndTopFan() throws Exception {
        // Ada Stone (suid 1001) has two cover photos, the quaberia role and room1 on air; a fan sends her a Star there.
        LiveDataManager live = LiveTestHost.component().getLiveData();
        server.giveCoins(LiveTestHost.signIn("starry-fan").getUid(), 10);
        HashMap<String, Object> gift = new HashMap<>(); // as the gift dialog sends a Star (10 coins)
        gift.put("room_id", "room1");
        gift.put("gift_id", 2);
        gift.put("gift_count", 1);
        live.liveApi.rewardGift(gift).blockingAwait();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePersonalActivity.class).putExtra("suid", 1001);
        // the profile and room answers arrive before the first layout attaches the info tab
        org.robolectric.android.controller.ActivityController<LivePersonalActivity> started = Robolectric.buildActivity(LivePersonalActivity.class, intent).create();
        waitUntil(() -> started.get().findViewById(R.id.a2r).getVisibility() == View.VISIBLE
                && "Ada Stone".contentEquals(((TextView) started.get().findViewById(R.id.user_name)).getText()));
        LivePersonalActivity screen = started.start().postCreate(null).resume().visible().get();
        ViewPager covers = screen.findViewById(R.id.coverArea);
        ViewGroup topFans = screen.findViewById(R.id.liveTopFans);
        waitUntil(() -> covers.getAdapter() != null && topFans.getChildAt(0).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.a2r).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.image_quaberia).getVisibility() == View.VISIBLE);

        assertEquals(2, covers.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.dotGroup).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.a2r).getVisibility()); // live_status, under its short id
        assertEquals(View.GONE, screen.findViewById(R.id.image_contribute).getVisibility());
        assertEquals("1", ((TextView) topFans.getChildAt(0).findViewById(R.id.level)).getText().toString());
        assertEquals(View.GONE, topFans.getChildAt(1).getVisibility());
        assertSeen(screen, R.id.broadcastRoom); // the info tab's card of the room on air
        assertEquals("Morning call-in", ((TextView) screen.findViewById(R.id.roomName)).getText().toString());
    }

    static void assertSeen(LivePersonalActivity screen, int... ids) {
        for (int id : ids) {
            View view = screen.findViewById(id);
            assertTrue(screen.getResources().getResourceEntryName(id), view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        }
    }

    /** Runs the main looper until the condition holds (up to 15 s). */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }
}
