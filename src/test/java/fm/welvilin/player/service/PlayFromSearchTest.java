/*
 * Sends onPlayFromSearch with the query "flood watch" straight to the media session's callback
 * binder, and waits until the player is playing e101. The server started for the class answers the
 * search. Its root is published in the welvilin.server property before the test and cleared after
 * it. Only RealTimeAudioTrack is shadowed here, whereas the headset and notification tests also
 * shadow the session classes.
 */
package fm.welvilin.player.service;

import static fm.welvilin.player.service.WelviLinMediaServiceTest.await;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.session.MediaSession;

import app.di.component.AppComponent;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.player.RealTimeAudioTrack;
import fm.welvilin.player.WelviLinPlayer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/** A voice request through the media session (Auto's or the Assistant's "play flood watch"): the episode the server's search finds plays. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class PlayFromSearchTest {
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
    public void aSpokenQueryPlaysTheEpisodeFound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = ((WelviLinApplication) app).getComponent();
        WelviLinMediaService service = Robolectric.buildService(WelviLinMediaService.class).create().get();

        // as in WelviLinMediaServiceTest: the test calls the session's callback binder as the system's session service does
        MediaSession session = (MediaSession) service.mediaSession.getMediaSession();
        // The caller package is the app's own and the trailing null is the absent extras; the
        // query string is passed as spoken.
        new MediaSession.CallbackStub(session).onPlayFromSearch(app.getPackageName(), 0, 0, "flood watch", null);
        WelviLinPlayer player = component.getWelviLinPlayer();
        // await gives up after 20 s without failing, so the assertion below is what reports a
        // timeout.
        await(() -> player.isPlaying("e101"));
        assertTrue("state " + player.getPlaybackState(), player.isPlaying("e101"));
    }
}
