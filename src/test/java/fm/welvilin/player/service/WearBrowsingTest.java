/*
 * Downloads e201 through FileDownloader and the app's EpisodeDownloadController, and waits until
 * the root store counts one download. It then browses the media service's Wear downloads node over
 * a connected MediaBrowserCompat. The single item must carry wear_e201 and the episode's title.
 * Sending that id to the session's onPlayFromMediaId must make e201 play. The download controller
 * and the root store are looked up by class from an AppGraph over the application's component,
 * with casts on what get returns.
 */
package fm.welvilin.player.service;

import static fm.welvilin.player.service.WelviLinMediaServiceTest.await;
import static fm.welvilin.player.service.WelviLinMediaServiceTest.children;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaSession;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.media.MediaBrowserCompat;

import androidx.media.MediaBrowserServiceCompat;

import app.data.EpisodeDownloadController;
import app.di.component.AppComponent;
import app.di.component.AppGraph;
import app.store.reducers.RootStore;

import com.liulishuo.filedownloader.services.FileDownloadService;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.player.RealTimeAudioTrack;
import fm.welvilin.player.WelviLinPlayer;

import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.host.ProgramStart;
import standin.server.StandInServer;

/** A watch (Wear) browses the downloaded episodes through the media service and plays one it picks (wear_ media ids). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class WearBrowsingTest {
    /**
     * Shared by the class; its root is published in the welvilin.server property until stopServer
     * clears it.
     */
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
    public void aWatchListsTheDownloadsAndPlaysOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = ((WelviLinApplication) app).getComponent();
        // Used below to look up the download controller and the root store by class.
        AppGraph graph = AppGraph.of(component);
        // on Wi-Fi, FileDownloader's service bound: the episode downloads
        ProgramStart.onWifi(app);
        ProgramStart.bindFileDownloader(app);
        // blockingGet waits for the load; an empty Maybe would give null, and the download call
        // would then get a list holding null.
        Episode episode = component.getEpisodeHelper().loadEpisodeMaybe("e201").blockingGet();
        ((EpisodeDownloadController) graph.get(EpisodeDownloadController.class)).downloadEpisodesOnNetwork(app, Collections.singletonList(episode), "test");
        RootStore store = (RootStore) graph.get(RootStore.class);
        // getDownloadEpisodes can be null before the store has data, so the null check comes
        // first; count(1) must then equal 1.
        await(() -> store.getDownloadEpisodes() != null && store.getDownloadEpisodes().count(1) == 1);

        WelviLinMediaService service = Robolectric.buildService(WelviLinMediaService.class).create().get();
        ComponentName name = new ComponentName(app, WelviLinMediaService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(name,
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        MediaBrowserCompat browser = new MediaBrowserCompat(app, name, new MediaBrowserCompat.ConnectionCallback(), null);
        browser.connect();
        await(browser::isConnected);

        // If the wait above had timed out, children would wait its own full 20 s and return an
        // empty list, failing the size check.
        List<MediaBrowserCompat.MediaItem> downloads = children(browser, "__WELVILIN_WEARABLE_BY_DOWNLOADED__");
        // Exactly one item, so only e201's download may appear in the node.
        assertEquals(1, downloads.size());
        assertEquals("wear_e201", downloads.get(0).getMediaId());
        assertEquals(episode.getTitle(), downloads.get(0).getDescription().getTitle().toString());

        // as in WelviLinMediaServiceTest: the test calls the session's callback binder as the system's session service does
        MediaSession session = (MediaSession) service.mediaSession.getMediaSession();
        // The wear_ id goes to the session unchanged, as the browser listed it.
        new MediaSession.CallbackStub(session).onPlayFromMediaId(app.getPackageName(), 0, 0, downloads.get(0).getMediaId(), null);
        WelviLinPlayer player = component.getWelviLinPlayer();
        await(() -> player.isPlaying("e201"));
        assertTrue("state " + player.getPlaybackState(), player.isPlaying("e201"));
    }
}
