/*
 * Adds the technology topic to the followed topics through the app's store helper and waits until
 * the store state lists it. It then launches MyFollowedTopicActivity and waits for #technology to
 * be shown. Next it clicks the favourite star on the first row. Finally it polls the store's
 * favourite followed topics until one appears, expecting technology alone.
 */
package fm.welvilin.audio.radio.podcast.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.di.component.AppComponent;
import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.post.Topic;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MyFollowedTopicActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** The followed topics page lists the topics the user follows; its star marks one a favourite in the store. */
    @Test
    public void listsFollowedTopicsAndMarksAFavourite() throws Exception {
        AppComponent component = ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent();
        // The topic goes in through the store's topic actions, not the screen, so the page opens
        // on a store that already holds a followed topic.
        component.getStoreHelper().getTopicActions().add(java.util.Collections.singletonList("technology"));
        // Stops as soon as the followed list is non-empty or after 50 rounds of 100 ms looper
        // time; the activity is launched only after this loop.
        for (int i = 0; i < 50 && component.getStoreState().getHotTopicState().getFollowedTopicList().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        MyFollowedTopicActivity screen = ScreenHost.launch(MyFollowedTopicActivity.class);
        List<String> texts = ScreenHost.waitForText(screen, "#technology");
        assertTrue(texts.toString(), texts.contains("#technology"));
        RecyclerView list = screen.findViewById(R$id.recyclerView);
        // fav_topic on the first laid-out row is the star of the only followed topic, technology.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R$id.fav_topic).performClick();
        List<String> favourites = new ArrayList<>();
        // favourites gains entries only on the first round in which the store holds a favourite,
        // and the loop ends right after, so it carries just that round's tags.
        for (int i = 0; i < 50 && favourites.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            for (Topic topic : component.getStoreState().getHotTopicState().getFavoriteFollowedTopicList()) {
                favourites.add(topic.getTopicTag());
            }
        }
        // Comparing string forms means the tags and their order must both match: here exactly one
        // technology entry.
        assertEquals("[technology]", favourites.toString());
    }
}
