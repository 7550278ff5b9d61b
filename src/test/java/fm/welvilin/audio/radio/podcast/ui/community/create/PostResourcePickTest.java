/*
 * Follows a show or episode attached to a post, from the topic page through the editor, the picker
 * and, in one test, the whole-history screen. Each screen's result is handed back to the screen
 * that asked for it with receiveResult. The data comes from the app component's stores, and
 * waitFor polls until the store state shows it. The server is then queried directly through
 * posts(), by eid or cid, to see that the published text is listed there.
 */
package fm.welvilin.audio.radio.podcast.ui.community.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import app.deeplink.RouteLauncher;
import app.di.component.AppComponent;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.post.Topic;
import fm.welvilin.audio.radio.podcast.ui.community.TopicDetailActivity;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/**
 * A post about a show or an episode: the editor's picker lists the subscribed shows and the
 * listening history (it loads them into the data store itself); the history episode picked there
 * goes with the post to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PostResourcePickTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /**
     * Polls for up to 20 s of wall time. Each round advances the looper 100 ms and sleeps 25 ms.
     * It returns quietly on timeout, so the caller's next assertion is what reports the failure.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is computed once, when the loop starts.
        for (long end = System.currentTimeMillis() + 20_000L; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    /** The topic page's post button opens the editor, as the app does. */
    static CreateOrUpdatePostActivity openEditor() {
        // The route starts the topic page through the application, so the started intent is read
        // from the application's shadow and built into a real activity.
        RouteLauncher.openTopicDetail(new Topic("podcasting", false, -1L, false, false));
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The post button records another started intent on the application, which is then built
        // as the editor.
        topic.findViewById(R.id.topic_detail_post).performClick();
        return Robolectric.buildActivity(CreateOrUpdatePostActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /** The editor's "add a show or episode" row asks the picker for a result. */
    static ShadowActivity.IntentForResult openPicker(CreateOrUpdatePostActivity editor) {
        editor.findViewById(R.id.addPostResourceContainer).performClick();
        // The request is recorded on the editor's shadow. Its intent is used both to build the
        // picker and later to deliver the picker's result.
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(PostSelectChannelActivity.class.getName(), asked.intent.getComponent().getClassName());
        return asked;
    }

    /** The server's posts about a show ("cid=") or an episode ("eid="). */
    static String posts(String query) {
        // The path is appended directly to root(), so root() has to end with "/".
        try (InputStream in = new URL(server.root() + "api/post/list_comment?" + query).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Rethrown unchecked so that posts() can be called inside a BooleanSupplier lambda,
            // which cannot throw checked exceptions.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The tall screen lets the lists lay out their rows, because findViewHolderForAdapterPosition
     * finds only rows that have been laid out.
     */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void thePickedHistoryEpisodeGoesWithThePost() throws Exception {
        ScreenHost.signIn("ada@example.com");
        AppComponent component = ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent();
        // Subscribed to Morning Brief (c1); "Why tests fail" (e201, of Code Hour) played, as the player saves it.
        component.getStoreHelper().subscribedStore().subscribeAll(Arrays.asList("c1"));
        // The subscription reaches the store state asynchronously, and the picker reads it, so the
        // test waits before opening the picker.
        waitFor(() -> component.getStoreState().getSubscribedStatus().getCids().contains("c1"));
        // Waits for the episode to load so that its play time can be set before it is upserted
        // into history.
        Episode played = component.getEpisodeHelper().loadEpisodeMaybe("e201").blockingGet();
        played.setPlayTime(30000L);
        component.getStoreHelper().getHistoryStore().upsert(played);
        // Waits until the history store state lists e201, which the picker's history list needs.
        waitFor(() -> component.getStoreState().getEpisodeStatus().getIds().contains("e201"));

        CreateOrUpdatePostActivity editor = openEditor();
        ShadowActivity.IntentForResult asked = openPicker(editor);
        PostSelectChannelActivity picker = Robolectric.buildActivity(PostSelectChannelActivity.class, asked.intent).setup().get();

        // Both waits must pass: the history episode and the subscribed show load separately.
        ScreenHost.waitForText(picker, "Why tests fail");
        List<String> texts = ScreenHost.waitForText(picker, "Morning Brief");
        assertTrue(texts.toString(), texts.contains("Morning Brief") && texts.contains("Why tests fail"));
        // The show list holds only the one subscribed show, c1.
        assertEquals(1, picker.postChannelAdapter.getData().size());

        // Picking the episode attaches it to the post.
        RecyclerView history = picker.findViewById(R.id.hisRecyclerView);
        // Position 0 is the first history row; tapping it finishes the picker with the episode as
        // its result.
        history.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and intent to the editor, as onActivityResult would
        // receive them.
        shadowOf(editor).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // A visible episode container shows that the result was taken into the post.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.episodeContainer).getVisibility());

        ((EditText) editor.findViewById(R.id.content_edit)).setText("Worth a listen");
        editor.findViewById(R.id.menu_push_post).performClick();
        // Polls the server until the post is listed under the episode, then reads the list once
        // more to use its body as the assertion message.
        waitFor(() -> posts("eid=e201").contains("Worth a listen"));
        String posts = posts("eid=e201");
        assertTrue(posts, posts.contains("Worth a listen"));
    }

    /** A subscribed show picked on the picker goes with the post. */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void thePickedShowGoesWithThePost() throws Exception {
        ScreenHost.signIn("ada@example.com");
        AppComponent component = ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent();
        component.getStoreHelper().subscribedStore().subscribeAll(Arrays.asList("c1"));
        waitFor(() -> component.getStoreState().getSubscribedStatus().getCids().contains("c1"));

        CreateOrUpdatePostActivity editor = openEditor();
        ShadowActivity.IntentForResult asked = openPicker(editor);
        PostSelectChannelActivity picker = Robolectric.buildActivity(PostSelectChannelActivity.class, asked.intent).setup().get();
        List<String> texts = ScreenHost.waitForText(picker, "Morning Brief");
        assertTrue(texts.toString(), texts.contains("Morning Brief"));

        // The show's row (below the history header) is picked.
        RecyclerView shows = picker.findViewById(R.id.recyclerView);
        // Tapping the show row finishes the picker with the show as its result.
        shows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(picker.isFinishing());
        shadowOf(editor).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // A visible channel container shows that the show, not an episode, is attached.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.channelContainer).getVisibility());

        ((EditText) editor.findViewById(R.id.content_edit)).setText("A show worth following");
        editor.findViewById(R.id.menu_push_post).performClick();
        // The post has to appear under c1 on the server, which proves that the show went with it.
        waitFor(() -> posts("cid=c1").contains("A show worth following"));
        String posts = posts("cid=c1");
        assertTrue(posts, posts.contains("A show worth following"));
    }

    /** The header's "more" opens the whole history; the episode picked there is what the picker hands back. */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void anEpisodeFromTheWholeHistory() throws Exception {
        ScreenHost.signIn("ada@example.com");
        AppComponent component = ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent();
        // This test subscribes to nothing; only the history entry is set up.
        Episode played = component.getEpisodeHelper().loadEpisodeMaybe("e201").blockingGet();
        played.setPlayTime(30000L);
        component.getStoreHelper().getHistoryStore().upsert(played);
        waitFor(() -> component.getStoreState().getEpisodeStatus().getIds().contains("e201"));

        // The editor is needed only to reach the picker.
        ShadowActivity.IntentForResult asked = openPicker(openEditor());
        PostSelectChannelActivity picker = Robolectric.buildActivity(PostSelectChannelActivity.class, asked.intent).setup().get();
        // Asks for a result from the whole-history screen; the request is recorded on the picker's
        // shadow.
        picker.findViewById(R.id.moreView).performClick();
        ShadowActivity.IntentForResult more = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(PostEpisodeHisActivity.class.getName(), more.intent.getComponent().getClassName());
        PostEpisodeHisActivity history = Robolectric.buildActivity(PostEpisodeHisActivity.class, more.intent).setup().get();
        List<String> texts = ScreenHost.waitForText(history, "Why tests fail");
        assertTrue(texts.toString(), texts.contains("Why tests fail"));

        RecyclerView rows = history.findViewById(R.id.recyclerView);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(history.isFinishing());
        // Delivering the history screen's result makes the picker finish in turn, passing the
        // episode on.
        shadowOf(picker).receiveResult(more.intent, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
        assertTrue(picker.isFinishing());
        // The picker's result carries the episode as a parcelable under "episode".
        assertEquals("e201", ((Episode) shadowOf(picker).getResultIntent().getParcelableExtra("episode")).getEid());
    }
}
