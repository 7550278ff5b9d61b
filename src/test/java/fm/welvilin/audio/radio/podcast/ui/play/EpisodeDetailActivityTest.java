/*
 * Opens an episode's detail screen in two ways, against a StandInServer set in the welvilin.server
 * property for the class. One way goes through RouteLauncher, whose started intent builds the
 * screen; the other hands the screen an intent directly. In both tests the episode is first loaded
 * through EpisodeHelper from the app graph. The first test then waits on the server's request log
 * and on the description view, while the second only idles the main looper once before its checks.
 */
package fm.welvilin.audio.radio.podcast.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.deeplink.RouteLauncher;
import app.di.component.AppGraph;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.ui.detail.comment.EpisodePostsActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/** An episode's details, opened by its route: the server's description is fetched and shown; its comments open from there. */
@RunWith(RobolectricTestRunner.class)
public class EpisodeDetailActivityTest {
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

    @Test
    public void showsTheEpisodeAndOpensItsComments() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        // Loads e201 through the EpisodeHelper held in the app's graph; blockingGet waits for the
        // result on the test thread.
        Episode episode = ((EpisodeHelper) AppGraph.of(app.getComponent()).get(EpisodeHelper.class)).loadEpisodeMaybe("e201").blockingGet();
        // Keeps the full description so it can be compared with what the screen fetches.
        String description = episode.getDescription();
        episode.setDescription(null); // as a list row carries it: the screen fetches it by eid
        RouteLauncher.openEpisodeDetail(episode);
        Intent opened = shadowOf(app).getNextStartedActivity();
        EpisodeDetailActivity screen = Robolectric.buildActivity(EpisodeDetailActivity.class, opened).setup().get();
        TextView descriptionView = screen.findViewById(R.id.ss);
        // Runs up to 50 rounds, each running 100 ms of looper time and sleeping 50 ms. It stops
        // once the server has seen a request whose path contains data/episode/v4.
        for (int i = 0; i < 50 && !server.requests().toString().contains("data/episode/v4"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // A second wait of up to 20 rounds gives the fetched description time to reach the view.
        for (int i = 0; i < 20 && descriptionView.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(episode.getTitle(), ((TextView) screen.findViewById(R.id.titleView)).getText().toString());
        // Needs a description of at least 10 characters, because substring(0, 10) throws on a
        // shorter one. Only that 10-character prefix has to appear in the shown text, and the
        // message prints both texts on failure.
        assertTrue(description + " / " + descriptionView.getText(), description.length() > 0 && descriptionView.getText().toString().contains(description.substring(0, 10)));

        screen.findViewById(R.id.episodeCommentView).performClick();
        // The comments screen is started for a result, so its intent is read from this activity's
        // started-for-result record rather than from the application.
        Intent comments = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(EpisodePostsActivity.class.getName(), comments.getComponent().getClassName());
        // The comments screen receives the episode under "episode_data" and must carry eid e201.
        assertEquals("e201", ((Episode) comments.getParcelableExtra("episode_data")).getEid());
    }

    /** An episode whose row carries no channel still opens, with the "to channel" label. */
    @Test
    public void showsTheChannelLabelForAnEpisodeWithoutChannel() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        Episode episode = ((EpisodeHelper) AppGraph.of(app.getComponent()).get(EpisodeHelper.class)).loadEpisodeMaybe("e201").blockingGet();
        // The channel is cleared on the loaded copy before the screen ever sees it.
        episode.setChannel(null);
        // the "episode" extra the route carries, given straight to the screen
        Intent opened = new Intent(app, EpisodeDetailActivity.class).putExtra("episode", episode);
        EpisodeDetailActivity screen = Robolectric.buildActivity(EpisodeDetailActivity.class, opened).setup().get();
        // One idle runs the tasks the screen posted during setup before the labels are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(episode.getTitle(), ((TextView) screen.findViewById(R.id.titleView)).getText().toString());
        // go_to_podcast must show the episode_detail_to_channel string even though the episode has
        // no channel.
        assertEquals(screen.getString(R.string.episode_detail_to_channel), ((TextView) screen.findViewById(R.id.go_to_podcast)).getText().toString());
    }
}
