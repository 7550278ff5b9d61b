/*
 * Loads episode e302 through EpisodeHelper, opens its detail screen via RouteLauncher and waits
 * for the promotion card to become visible. It then checks the texts the StandInServer returned
 * for that promotion and saves a PNG of the screen. Finally it taps the promotion button and
 * checks that a channel screen is started for channel c1. The server runs for the whole class with
 * its root in the welvilin.server property.
 */
package fm.welvilin.audio.radio.podcast.ui.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import app.deeplink.RouteLauncher;
import app.di.component.AppGraph;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/**
 * An episode's page shows the promotion the server holds for the episode, and its button opens its link (its own class:
 * ARouter keeps the first Application of a JVM, so a route is followed in a class's one test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class EpisodeDetailPromotionTest {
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
    public void showsTheEpisodesPromotionWhoseButtonOpensItsLink() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        // Loads e302 through the EpisodeHelper from the app graph and waits for it on the test
        // thread.
        Episode episode = ((EpisodeHelper) AppGraph.of(app.getComponent()).get(EpisodeHelper.class)).loadEpisodeMaybe("e302").blockingGet();
        RouteLauncher.openEpisodeDetail(episode);
        // The screen is built from the intent the route started on the application.
        EpisodeDetailActivity screen = Robolectric.buildActivity(EpisodeDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View card = screen.findViewById(R.id.promotionFrameLayout);
        // Runs up to 50 rounds of 100 ms looper time plus 50 ms sleep, leaving as soon as the card
        // is VISIBLE. The assert below fails if it never becomes visible.
        for (int i = 0; i < 50 && card.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, card.getVisibility());
        // Writes the rendered screen to target/episode-detail-promotion.png, relative to the
        // working directory. The NATIVE graphics mode and the w360dp-h760dp qualifiers set on the
        // class decide how it is drawn and at what size.
        ProgramStart.savePng(screen.getWindow().getDecorView(), new File("target/episode-detail-promotion.png"));
        assertEquals("Northwind Audio", ((TextView) screen.findViewById(R.id.accountNameView)).getText().toString());
        assertEquals("Our news show: the day in five minutes.", ((TextView) screen.findViewById(R.id.contentView)).getText().toString());

        TextView button = screen.findViewById(R.id.promotionActionButton);
        assertEquals("Open Morning Brief", button.getText().toString());
        button.performClick();
        // Idling lets any work posted by the click run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ChannelDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The channel arrives under the "data" extra and must have cid c1.
        assertEquals("c1", ((Channel) opened.getParcelableExtra("data")).getCid());
    }
}
