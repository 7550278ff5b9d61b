package fm.welvilin.audio.radio.podcast.ui.personal.release;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.deeplink.RouteLauncher;
import app.jobs.AppJobCreator;
import app.jobs.RefreshChannelJob;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** The new releases page: its tag pages (All first) over the subscriptions; a subscription's new episode, found by the refresh job, is listed there and on its channel's page. */
@RunWith(RobolectricTestRunner.class)
public class NewReleaseActivityTest {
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
    public void showsTheAllTagWithNoSubscriptions() throws Exception {
        NewReleaseActivity screen = Robolectric.buildActivity(NewReleaseActivity.class).setup().get();
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        List<String> texts = ProgramStart.texts(screen);
        assertTrue(texts.toString(), texts.contains("All"));
        assertTrue(texts.toString(), texts.contains("No podcasts in this tag"));
    }

    /** Runs the refresh of the subscribed channels' new episodes as the job service runs it. */
    static void refresh() throws Exception {
        RefreshChannelJob job = (RefreshChannelJob) new AppJobCreator().create("RefreshChannelJob");
        Constructor<Job.Params> params = Job.Params.class.getDeclaredConstructor(JobRequest.class, Bundle.class);
        params.setAccessible(true);
        job.onRunJob(params.newInstance(new JobRequest.Builder("RefreshChannelJob").startNow().build(), new Bundle()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp") // all four episodes in view under the screen's bar
    public void listsANewEpisodeOfASubscription() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        StoreHelper store = app.getComponent().getStoreHelper();
        store.subscribedStore().subscribeAll(Arrays.asList("c1"));
        for (int i = 0; i < 50 && !store.subscribedStatus().getCids().contains("c1"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        refresh(); // the first check finds the episodes so far and learns the latest
        server.publishEpisode("c1", "Storm on the coast");
        refresh();
        RouteLauncher.openRawPath("/app/episode/release");
        NewReleaseActivity screen = Robolectric.buildActivity(NewReleaseActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        List<String> texts = ScreenHost.waitForText(screen, "Storm on the coast");
        assertTrue(texts.toString(), texts.contains("Storm on the coast"));
        // The order button reaches the list: the oldest episode comes first
        screen.findViewById(fm.welvilin.audiobook.radio.podcastz.R.id.orderButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        texts = ProgramStart.texts(screen);
        int oldest = texts.indexOf("Rivers rise in the valley");
        assertTrue(texts.toString(), oldest >= 0 && oldest < texts.indexOf("Markets and weather"));
        screen.findViewById(fm.welvilin.audiobook.radio.podcastz.R.id.orderButton).performClick(); // newest first again (the order is the app's)
        shadowOf(Looper.getMainLooper()).idle();
        // By channel: the channel's page, with the extras its grid tile's route (/app/channel/release/) carries.
        NewReleaseChannelEpisodesActivity channel = ScreenHost.launch(NewReleaseChannelEpisodesActivity.class, "cid", "c1", "title", "Morning Brief");
        texts = ScreenHost.waitForText(channel, "Storm on the coast");
        assertTrue(texts.toString(), texts.contains("Storm on the coast") && texts.contains("4 episodes"));
    }
}
