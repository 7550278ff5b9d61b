/*
 * Creates a shared channel list on the server through the app's API, then opens the import screen
 * on its id. One test clicks the row button and polls the store until c2 is subscribed, and also
 * requires the list request in the server log. The other feeds the screen a later page without a
 * channel list and checks that the adapter keeps its rows. settle is also used by
 * ChannelsShareActivityTest.
 */
package fm.welvilin.audio.radio.podcast.ui.subscribed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.SharedChannelsInfo;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** Importing a shared list of channels: the import screen shows the list and subscribes its channels. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsShareImportActivityTest {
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
     * Each round advances main-looper time 100 ms and sleeps 50 ms, so background work can post
     * its results before the next round.
     */
    static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    @Test
    public void aSharedListIsImportedAsSubscriptions() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        StoreHelper store = app.getComponent().getStoreHelper();
        // A list shared by someone (the request ChannelsShareActivity sends for its selection).
        HashMap<String, Object> params = new HashMap<>();
        params.put("title", "My shows");
        params.put("cids", "c2");
        // The new list's id is getCreateId of the first reply, read blocking.
        String clid = app.getComponent().getDataManager().welvilinApi.createChannelShareUrl(params).blockingFirst().data.getCreateId();

        // ScreenHost.launch starts the importer with the id under the extra key clid.
        ChannelsShareImportActivity importer = ScreenHost.launch(ChannelsShareImportActivity.class, "clid", clid);
        // Waiting for the channel title first ensures the list has arrived; the list's own title
        // is then looked up among the screen's texts.
        assertTrue(ScreenHost.waitForText(importer, "Code Hour").toString(), ProgramStart.texts(importer).contains("My shows"));
        // The row's subscribe button (the list style's).
        importer.findViewById(R.id.al1).performClick();
        // At most 40 checks with two settle rounds each, stopping as soon as c2 is among the
        // subscribed ids.
        for (int i = 0; i < 40 && !store.subscribedStatus().getCids().contains("c2"); i++) {
            settle(2);
        }
        assertTrue(store.subscribedStatus().getCids().toString(), store.subscribedStatus().getCids().contains("c2"));
        // The whole log is matched as one string, so the list GET with status 200 may appear
        // anywhere in it.
        assertTrue(server.requests().toString(), server.requests().toString().contains("GET /api/data/cl/list 200"));
    }

    @Test
    public void aLaterPageWithNoChannelListLeavesTheLoadedChannels() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        HashMap<String, Object> params = new HashMap<>();
        params.put("title", "My shows");
        params.put("cids", "c2");
        String clid = app.getComponent().getDataManager().welvilinApi.createChannelShareUrl(params).blockingFirst().data.getCreateId();

        ChannelsShareImportActivity importer = ScreenHost.launch(ChannelsShareImportActivity.class, "clid", clid);
        ScreenHost.waitForText(importer, "Code Hour");
        // Rows loaded so far are counted before the later page is delivered.
        int loaded = importer.adapter.getData().size();
        // currentPage is used below as the next page's skip, so it must be past zero after the
        // first load.
        assertTrue(importer.currentPage > 0);
        // The next page (skip = channels already loaded) comes back without a channel list.
        SharedChannelsInfo laterPage = new com.google.gson.Gson().fromJson("{\"skip\":" + importer.currentPage + "}", SharedChannelsInfo.class);
        // The handler is called directly instead of through a network reply.
        importer.onSharedChannelsLoaded(laterPage);
        assertEquals(loaded, importer.adapter.getData().size());
    }
}
