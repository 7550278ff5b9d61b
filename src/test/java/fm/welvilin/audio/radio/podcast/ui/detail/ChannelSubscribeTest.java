/*
 * Opens channel c2's page and taps its subscribe button, then waits until c2 is in both the page's
 * rootStore status and the database's subscriptions, and the Subscribed tab shows the channel. A
 * second tap, made with the unsubscribe dialog turned off, removes it again. The second test first
 * subscribes as many other ids as the limit allows, so the tap on c2 has to be refused with a
 * toast that names the limit. until is the shared wait: it settles the page in rounds and fails
 * with the current status and the latest toast if the state is never reached.
 */
package fm.welvilin.audio.radio.podcast.ui.detail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.sync.entity.SubscribedChannel;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audio.radio.podcast.ui.subscribed.MainSubscribedFragmentNew;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** Subscribing from the channel page: the local database and the subscribed status take the channel, within the limit. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSubscribeTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system choose a free port, and its root stays in the welvilin.server
        // property until stopServer clears it.
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    /**
     * Blocks on the DAO's reload and flattens the result, collecting the channel ids the database
     * currently holds.
     */
    static List<String> storedCids(ChannelDetailActivity screen) {
        List<String> cids = new ArrayList<>();
        for (SubscribedChannel channel : screen.subscriptionManager.subscriptionDao.reloadSubscribedChannels().blockingGet().flatten()) {
            cids.add(channel.getCid());
        }
        return cids;
    }

    /** Lets the screen run until the store reaches the state (the database works on the io threads), 10 s at most. */
    static void until(ChannelDetailActivity screen, java.util.function.BooleanSupplier reached) throws InterruptedException {
        // Runs up to 20 rounds, each a settle call of 4, and stops as soon as the state holds.
        for (int i = 0; i < 20 && !reached.getAsBoolean(); i++) {
            ChannelDetailActivityTest.settle(screen, 4);
        }
        // Checked once more after the loop, and the failure message shows the status and the
        // latest toast.
        assertTrue(screen.rootStore.getSubscribedStatus() + " " + ShadowToast.getTextOfLatestToast(), reached.getAsBoolean());
    }

    @Test
    public void theSubscribeButtonSubscribesAndAgainUnsubscribes() throws Exception {
        ChannelDetailActivity screen = ChannelDetailActivityTest.open("c2");
        screen.findViewById(R.id.ic).performClick();
        until(screen, () -> screen.rootStore.getSubscribedStatus().getCids().contains("c2"));
        assertTrue(storedCids(screen).toString(), storedCids(screen).contains("c2"));
        // The Subscribed tab lists it.
        ScreenHost.TabHost tab = ScreenHost.showTab(new MainSubscribedFragmentNew());
        assertTrue(ScreenHost.waitForText(tab, "Code Hour").toString(), ProgramStart.texts(tab).contains("Code Hour"));

        // With this preference off, the second tap is expected to unsubscribe without a dialog to
        // confirm.
        screen.subscriptionManager.preferences.setShowUnsubscribeDialog(false);
        ChannelDetailActivityTest.settle(screen, 4); // the second tap comes after the throttle's 300 ms
        screen.findViewById(R.id.ic).performClick();
        until(screen, () -> !screen.rootStore.getSubscribedStatus().getCids().contains("c2"));
        assertFalse(storedCids(screen).contains("c2"));
    }

    @Test
    public void pastTheLimitTheButtonRefuses() throws Exception {
        ChannelDetailActivity screen = ChannelDetailActivityTest.open("c2");
        long limit = screen.subscriptionManager.getSubscriptionLimit();
        List<String> others = new ArrayList<>();
        // others holds exactly limit ids, x0 up to x(limit-1). With a limit of 3 they are x0, x1
        // and x2, so the store is full before c2 is tapped.
        for (int i = 0; i < limit; i++) {
            others.add("x" + i);
        }
        screen.storeHelper.subscribedStore().subscribeAll(others);
        until(screen, () -> screen.rootStore.getSubscribedStatus().size() >= limit);

        screen.findViewById(R.id.ic).performClick();
        ChannelDetailActivityTest.settle(screen, 10);
        assertFalse(storedCids(screen).contains("c2"));
        // The refusal toast must contain the limit as a number, for example "3" for a limit of 3.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(String.valueOf(limit)));
        // Removing the ids and waiting for an empty status leaves nothing subscribed when this
        // test ends.
        screen.storeHelper.subscribedStore().unsubscribe(others);
        until(screen, () -> screen.rootStore.getSubscribedStatus().isEmpty());
    }
}
