package fm.welvilin.audio.radio.podcast.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import standin.server.StandInServer;

/**
 * The channel page's details: the provider's other channel card (its own class: the card opens the channel through
 * ARouter, which keeps the first Application of a JVM, so a route is followed in a class's one test).
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelProviderCardTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** The details show the provider's other channel (Easel House has two) as one card, which opens that channel. */
    @Test
    public void theProvidersOtherChannelCardOpensIt() throws Exception {
        ChannelDetailActivity screen = ChannelDetailActivityTest.open("c3");
        screen.mViewPager.setCurrentItem(1);
        View card = screen.detailFragment.authorChannelOneContent;
        for (int i = 0; i < 100 && !card.isShown(); i++) {
            ChannelDetailActivityTest.settle(screen, 1);
        }
        List<String> texts = new ArrayList<>();
        ChannelDetailActivityTest.collect(card, texts);
        assertTrue(texts.toString(), texts.contains("Painters' Studio") && texts.contains("Easel House"));
        card.performClick();
        ChannelDetailActivityTest.settle(screen, 10);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChannelDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("c4", ((Channel) opened.getParcelableExtra("data")).getCid());
    }
}
