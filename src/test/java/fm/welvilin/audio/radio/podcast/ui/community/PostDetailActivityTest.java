/*
 * Three tests on PostDetailActivity. Each signs a user in, fetches a post with
 * welvilinApi.getPostDetail and starts the activity with that post in the "post" extra, on a
 * w400dp-h1600dp screen. deletesOwnReply creates a reply, calls the reply adapter's delete
 * callback and checks that the server logged the delete and no longer returns the reply.
 * reportsAReply opens the report dialog for the first reply, picks the second reason and checks
 * the report the server stored. likesThePost clicks the header's like icon and checks both the
 * shown count and the server's favoured flag.
 */
package fm.welvilin.audio.radio.podcast.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.post.Post;
import fm.welvilin.audio.radio.podcast.data.model.post.PostBundle;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PostDetailActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** A post's page lists its replies; deleting one's own reply there removes it on the server. */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void deletesOwnReply() throws Exception {
        ScreenHost.signIn("ada@example.com");
        DataManager dataManager = ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent().getDataManager();
        Post root = dataManager.welvilinApi.getPostDetail("p2", 10, "hottest", 0L).blockingFirst().data.getDetail();
        // The reply is created through DataManager before the page opens, so the first load lists
        // it next to the reply already under p2.
        Post reply = dataManager.createPost("Retry them, then fix them.", Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList(), root).blockingGet().getPost();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("post", root);
        PostDetailActivity screen = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        List<String> texts = ScreenHost.waitForText(screen, "Retry them, then fix them.");
        assertTrue(texts.toString(), texts.contains("Retry them, then fix them.") && texts.contains("Fix them first, then add more."));
        // Calling the adapter's listener directly skips finding and tapping the row's own control;
        // the Post passed in is the one createPost returned.
        screen.postReplyAdapter.listener.onClickPostDelete(reply);
        // Up to 50 rounds of 100 ms looper time plus 50 ms of real sleep, ending early once the
        // delete appears in the request log.
        for (int i = 0; i < 50 && !server.requests().contains("DELETE /api/post/delete 200"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(server.requests().toString(), server.requests().contains("DELETE /api/post/delete 200"));
        // A fresh fetch checks that the deletion is kept on the server, not just dropped from the
        // page: the new reply must be gone and the older reply still there.
        String after = dataManager.welvilinApi.getPostDetail("p2", 10, "hottest", 1L).blockingFirst().data.getReplyList().toString();
        assertTrue(after, !after.contains("Retry them") && after.contains("Fix them first"));
    }

    /** Reporting a reply on a post's page offers the server's reasons; the chosen one is sent with the reply's id. */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void reportsAReply() throws Exception {
        ScreenHost.signIn("lin@example.com");
        DataManager dataManager = ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent().getDataManager();
        PostBundle bundle = dataManager.welvilinApi.getPostDetail("p2", 10, "hottest", 2L).blockingFirst().data;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("post", bundle.getDetail());
        PostDetailActivity screen = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        ScreenHost.waitForText(screen, "Fix them first, then add more.");
        // The reasons request must have been answered already, because the report dialog lists the
        // reasons the server sent.
        assertTrue(server.requests().toString(), server.requests().contains("GET /api/operation/report/constant/get 200"));
        screen.postReplyAdapter.listener.onClickPostReport(bundle.getReplyList().get(0));
        // The dialog opened by onClickPostReport is taken as the latest dialog Robolectric
        // recorded.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        List<String> texts = ScreenHost.waitForText(screen, "Abuse");
        assertTrue(texts.toString(), texts.contains("Spam") && texts.contains("Abuse"));
        RecyclerView reasons = DialogListExtKt.getRecyclerView(dialog);
        // Position 1 is the second listed reason; the stored report below expects reason_id=2 for
        // that choice.
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        for (int i = 0; i < 50 && !server.requests().contains("POST /api/operation/report/content/submit 200"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/operation/report/content/submit 200"));
        // The server must hold exactly one report: the first reply's cmtId as target_id, reason 2
        // and the signed-in account's uid, in that key order.
        assertEquals(server.reports().toString(), "[{type=post, target_id=" + bundle.getReplyList().get(0).getCmtId() + ", reason_id=2, uid="
                + ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent().getStoreState().getAccount().getUid() + "}]");
        // Idling the looper runs any pending main-thread work before the latest toast's text is
        // compared with the string resource.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.a9z), ShadowToast.getTextOfLatestToast());
    }

    /** Liking the post on its page: the server keeps the like and the page counts it. */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void likesThePost() throws Exception {
        ScreenHost.signIn("ada@example.com");
        DataManager dataManager = ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent().getDataManager();
        Post root = dataManager.welvilinApi.getPostDetail("p1", 10, "hottest", 3L).blockingFirst().data.getDetail();
        PostDetailActivity screen = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("post", root)).setup().get();
        ScreenHost.waitForText(screen, root.getContent());
        // The like icon is in the page's header view, which shows the root post rather than a
        // reply row.
        screen.getHeaderView().findViewById(R.id.favIcon).performClick();
        for (int i = 0; i < 50 && !server.requests().contains("POST /api/post/favour 200"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // One like from the signed-in user must bring the header count to exactly "1".
        assertEquals("1", ((android.widget.TextView) screen.getHeaderView().findViewById(R.id.favCountView)).getText().toString());
        // getHasFavoured comes from a new server fetch, so it proves the like was stored for this
        // user and not only counted on the page.
        assertTrue(dataManager.welvilinApi.getPostDetail("p1", 10, "hottest", 4L).blockingFirst().data.getDetail().getHasFavoured());
    }
}
