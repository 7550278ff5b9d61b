package fm.welvilin.audio.radio.podcast.ui.detail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.sync.entity.SubscribedChannel;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/** Subscribing from the channel page: the local database and the subscribed status take the channel, within the limit. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSubscribeTest {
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

    static List<String> storedCids(ChannelDetailActivity screen) {
        List<String> cids = new ArrayList<>();
        for (SubscribedChannel channel : screen.subscriptionManager.subscriptionDao.loadBatches().blockingGet().flatten()) {
            cids.add(channel.getCid());
        }
        return cids;
    }

    @Test
    public void theSubscribeButtonSubscribesAndAgainUnsubscribes() throws Exception {
        ChannelDetailActivity screen = ChannelDetailActivityTest.open("c2");
        screen.findViewById(R.id.ic).performClick();
        ChannelDetailActivityTest.settle(screen, 20);
        assertTrue(storedCids(screen).toString(), storedCids(screen).contains("c2"));
        assertTrue(screen.rootStore.getSubscribedStatus().getCids().contains("c2"));

        screen.subscriptionManager.preferences.setShowUnsubscribeDialog(false);
        screen.findViewById(R.id.ic).performClick();
        ChannelDetailActivityTest.settle(screen, 20);
        assertFalse(storedCids(screen).contains("c2"));
        assertFalse(screen.rootStore.getSubscribedStatus().getCids().contains("c2"));
    }
}
