/*
 * Starts RecommendTopicListActivity with a one-topic list in the topicList extra, clicks the first
 * row's follow view and polls the application's store state until its followed topics are
 * non-empty, expecting technology alone. No server is started for this class and no user signs in;
 * the check reads only the root store.
 */
package fm.welvilin.audio.radio.podcast.ui.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.post.Topic;
import fm.welvilin.audiobook.radio.podcastz.R;

@RunWith(RobolectricTestRunner.class)
public class RecommendTopicListActivityTest {

    /** Following a recommended topic puts it in the followed topics of the root store. */
    @Test
    public void followsARecommendedTopic() throws Exception {
        ArrayList<Topic> topics = new ArrayList<>();
        // One unfollowed technology topic is the whole list the screen is given.
        topics.add(new Topic("technology", false, -1L, false, false));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendTopicListActivity.class)
                .putParcelableArrayListExtra("topicList", topics);
        RecommendTopicListActivity screen = Robolectric.buildActivity(RecommendTopicListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // getChildAt(0) is the first attached row, which with a single topic is the technology
        // row.
        list.getChildAt(0).findViewById(R.id.followedView).performClick();
        ArrayList<String> followed = new ArrayList<>();
        // Up to 50 rounds; followed is filled only on the first round in which the store holds a
        // followed topic, and the loop ends right after, so only that round's tags are compared.
        for (int i = 0; i < 50 && followed.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            for (Topic topic : ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent().getStoreState().getHotTopicState().getFollowedTopicList()) {
                followed.add(topic.getTopicTag());
            }
        }
        assertEquals("[technology]", followed.toString());
    }
}
