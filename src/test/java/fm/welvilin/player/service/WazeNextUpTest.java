/*
 * Loads e201 and e202, hands both to the episode player as one queue, and idles the main looper
 * before the media service exists. A browser then connects through the shadow-registered binder
 * and reads the Waze up-next node. That node must list exactly two items, waze_e201 then
 * waze_e202, with the second carrying the second episode's title. Picking waze_e202 through the
 * session's onPlayFromMediaId must make e202 play.
 */
package fm.welvilin.player.service;

import static fm.welvilin.player.service.WelviLinMediaServiceTest.await;
import static fm.welvilin.player.service.WelviLinMediaServiceTest.children;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.session.MediaSession;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;

import androidx.media.MediaBrowserServiceCompat;

import app.di.component.AppComponent;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.player.RealTimeAudioTrack;
import fm.welvilin.player.WelviLinPlayer;

import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/**
 * Waze shows the player's up-next queue (the node the media service refreshes on each episode change while
 * Waze is connected); an episode picked from it plays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class WazeNextUpTest {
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
    public void wazeListsTheUpNextQueueAndPlaysAPickedEpisode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = ((WelviLinApplication) app).getComponent();
        // blockingGet waits for each load; an empty Maybe would give null here and fail at play
        // below.
        Episode first = component.getEpisodeHelper().loadEpisodeMaybe("e201").blockingGet();
        Episode second = component.getEpisodeHelper().loadEpisodeMaybe("e202").blockingGet();
        // Both episodes are queued before the service is built, so the up-next node already holds
        // them when browsed.
        component.getEpisodePlayer().play(Arrays.asList(first, second), 0, 0L, false, "test", "test", 0);
        // Runs any work that play posted to the main thread before the service is created.
        shadowOf(Looper.getMainLooper()).idle();

        WelviLinMediaService service = Robolectric.buildService(WelviLinMediaService.class).create().get();
        ComponentName name = new ComponentName(app, WelviLinMediaService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(name,
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        MediaBrowserCompat browser = new MediaBrowserCompat(app, name, new MediaBrowserCompat.ConnectionCallback(), null);
        browser.connect();
        await(browser::isConnected);

        List<MediaBrowserCompat.MediaItem> upNext = children(browser, "__WELVILIN_WAZE_BY_CUSTOM_NEXTUP__");
        // Exactly two: children waits only for a non-empty list, so an extra or missing entry
        // shows up here.
        assertEquals(2, upNext.size());
        assertEquals("waze_e201", upNext.get(0).getMediaId());
        assertEquals("waze_e202", upNext.get(1).getMediaId());
        assertEquals(second.getTitle(), upNext.get(1).getDescription().getTitle().toString());

        // as in WelviLinMediaServiceTest: the test calls the session's callback binder as the system's session service does
        MediaSession session = (MediaSession) service.mediaSession.getMediaSession();
        // Picks the second item, so the episode at index 0 of the queue cannot satisfy the check.
        new MediaSession.CallbackStub(session).onPlayFromMediaId(app.getPackageName(), 0, 0, upNext.get(1).getMediaId(), null);
        WelviLinPlayer player = component.getWelviLinPlayer();
        await(() -> player.isPlaying("e202"));
        assertTrue("state " + player.getPlaybackState(), player.isPlaying("e202"));
    }
}
