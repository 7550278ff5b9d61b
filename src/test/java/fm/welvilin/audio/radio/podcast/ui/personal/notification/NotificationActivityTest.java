/*
 * Builds the notification inbox for users signed in through LiveTestHost.signIn, seeding data
 * through the API's createPost. A reply is posted by a second user with reply_parent_cmt_id and
 * reply_root_cmt_id set to the first post's comment id. The test then switches back to the author
 * before the screen is built, because the inbox loads for whoever is signed in then. One test
 * drives the header's filter popup between liked and replies. Another puts a notice with no user
 * straight into the adapter, and a third checks that a reply is listed.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import fm.welvilin.audio.radio.podcast.data.remote.WelvilinApi;
import fm.welvilin.live.LiveTestHost;
import standin.host.ProgramStart;
import standin.server.StandInServer;
import android.widget.PopupWindow;

/** The comment and notification inbox: a reply another user left on the signed-in user's post is listed. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {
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
     * Creates a post as the currently signed-in user and returns its comment id, which replies use
     * as both parent and root.
     */
    static String post(HashMap<String, Object> body) {
        WelvilinApi api = LiveTestHost.component().getDataManager().welvilinApi;
        // blockingGet waits for the server's answer; the chain expects data, result and post to be
        // present.
        return api.createPost(body).blockingGet().data.getResult().getPost().getCmtId();
    }

    /**
     * Polls up to 100 rounds, advancing the main looper 100 ms and sleeping 20 ms of real time
     * each, and returns quietly on timeout so the following assertions report the failure.
     */
    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The header's filter popup: "liked" asks the server for likes only, so the reply leaves the list; "replies" brings it back. */
    @Test
    public void filterPopupNarrowsTheInbox() throws Exception {
        LiveTestHost.signIn("cy");
        HashMap<String, Object> mine = new HashMap<>();
        mine.put("content", "Cy's post");
        String postId = post(mine);
        // The reply is written by a different user, since the inbox is expected to list another
        // user's reply to the author's post.
        LiveTestHost.signIn("di");
        HashMap<String, Object> reply = new HashMap<>();
        reply.put("content", "Hello Cy");
        reply.put("reply_parent_cmt_id", postId);
        reply.put("reply_root_cmt_id", postId);
        post(reply);
        // Back to the author before the screen is built, so the inbox loads for the post's owner.
        LiveTestHost.signIn("cy");

        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        await(() -> !screen.adapter.getData().isEmpty());
        assertEquals(1, screen.adapter.getData().size());

        screen.patternIconView.performClick();
        // getLatestPopupWindow gives the popup the icon click just showed; it is fetched again
        // after the second click rather than reused.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(fm.welvilin.audio.radio.podcast.R.id.likedView).performClick();
        // Waits until the empty view is attached to a parent, which the test takes as the
        // liked-only list having loaded with no entries.
        await(() -> screen.emptyView.getParent() != null);
        // filterTypes is the comma-separated type list sent for liked: plain, episode and post
        // favours.
        assertEquals("favour,episode_favour,post_favour", screen.filterTypes);
        assertEquals(0, screen.adapter.getData().size());
        assertEquals(true, screen.emptyView.getParent() != null);

        screen.patternIconView.performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(fm.welvilin.audio.radio.podcast.R.id.repliesView).performClick();
        // Non-empty data again shows the replies filter reloaded the reply from the server.
        await(() -> !screen.adapter.getData().isEmpty());
        assertEquals("Hello Cy", ((fm.welvilin.audio.radio.podcast.data.model.account.NotificationInfo) screen.adapter.getData().get(0)).getContent());
    }

    /** A notice that names no user, as the service's own notices come, is listed with its text. */
    @Test
    public void listsANoticeWithoutAUser() throws Exception {
        LiveTestHost.signIn("eve");
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // eve has no notices, so the screen first settles on its empty view before the notice is
        // set by hand.
        await(() -> screen.emptyView.getParent() != null);
        // The JSON holds no user fields, so the row is bound without any user data.
        fm.welvilin.audio.radio.podcast.data.model.account.NotificationInfo notice = new com.google.gson.Gson().fromJson(
                "{\"nft_id\":\"n1\",\"type\":\"system\",\"content\":\"Welcome aboard\"}",
                fm.welvilin.audio.radio.podcast.data.model.account.NotificationInfo.class);
        // setNewData gets a mutable ArrayList, since the list from singletonList cannot be changed
        // if the adapter later edits it.
        screen.adapter.setNewData(new ArrayList<>(Collections.singletonList(notice)));
        // Idling lets the RecyclerView lay out and bind the new row before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ProgramStart.texts(screen).toString(), ProgramStart.texts(screen).contains("Welcome aboard"));
    }

    @Test
    public void listsAReplyToMyPost() throws Exception {
        LiveTestHost.signIn("ann");
        HashMap<String, Object> mine = new HashMap<>();
        mine.put("content", "My first post");
        String postId = post(mine);
        LiveTestHost.signIn("bo");
        HashMap<String, Object> reply = new HashMap<>();
        reply.put("content", "Nice post, Ann");
        reply.put("reply_parent_cmt_id", postId);
        reply.put("reply_root_cmt_id", postId);
        post(reply);
        LiveTestHost.signIn("ann");

        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // Same polling as await, written inline: up to 100 rounds until the adapter has data.
        for (int i = 0; i < 100 && screen.adapter.getData().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Exactly one entry, the single reply, with the request log as the failure message.
        assertEquals(server.requests().toString(), 1, screen.adapter.getData().size());
        assertEquals("Nice post, Ann", ((fm.welvilin.audio.radio.podcast.data.model.account.NotificationInfo) screen.adapter.getData().get(0)).getContent());
    }
}
