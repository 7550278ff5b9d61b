/*
 * Signs a user in, opens a topic's page through RouteLauncher.openTopicDetail and builds
 * TopicDetailActivity from the intent that started. The follow button is clicked once; the test
 * then expects technology in the store's followed topics and the label Following. A second click
 * opens a dialog whose positive button is pressed, after which the followed list must be empty and
 * the label back to Follow. followedAfterClick does the waiting for both steps.
 */
package fm.welvilin.audio.radio.podcast.ui.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.post.Topic;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/** A topic's page, opened by its route: its button follows the topic, and unfollows it once the dialog confirms. */
@RunWith(RobolectricTestRunner.class)
public class TopicFollowTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** The followed topics once the button shows the label (or the deadline passes). */
    static List<String> followedAfterClick(TextView button, String label) throws InterruptedException {
        List<String> followed = new ArrayList<>();
        // Polls for up to 10 s of real time; each round pumps the main looper 100 ms and rebuilds
        // the followed list from scratch, so on timeout the list from the last round is returned.
        for (long end = System.currentTimeMillis() + 10_000L; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            followed.clear();
            for (Topic topic : ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent().getStoreState().getHotTopicState().getFollowedTopicList()) {
                followed.add(topic.getTopicTag());
            }
            // contentEquals compares the label with the CharSequence that getText returns without
            // turning it into a String first.
            if (label.contentEquals(button.getText())) break;
        }
        return followed;
    }

    @Test
    public void followsAndUnfollowsTheTopic() throws Exception {
        ScreenHost.signIn("ada@example.com");
        // The route records the started intent in Robolectric; the next line takes that intent to
        // build the screen with the route's extras.
        RouteLauncher.openTopicDetail(new Topic("technology", false, -1L, false, false));
        TopicDetailActivity screen = Robolectric.buildActivity(TopicDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TextView button = screen.findViewById(R.id.topic_detail_follow);
        assertEquals("Follow", button.getText().toString());

        button.performClick();
        // The first click follows at once without a dialog; the store then holds technology alone.
        assertEquals("[technology]", followedAfterClick(button, "Following").toString());
        assertEquals("Following", button.getText().toString());

        button.performClick();
        // Idling the main looper lets the dialog from the second click show before it is fetched
        // as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        // Only after the dialog's positive button is pressed must the topic leave the followed
        // list and the label go back to Follow.
        assertEquals("[]", followedAfterClick(button, "Follow").toString());
        assertEquals("Follow", button.getText().toString());
    }
}
