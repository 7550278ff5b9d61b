/*
 * Robolectric tests of casting. For the whole class, a StandInServer runs on a free port, and its
 * root is put in the welvilin.server system property. The first test plays an episode through the
 * app's component and then starts a Cast session. It expects the player to turn remote and queue
 * that episode. The other two tests build a CastPlayer directly. They check what setPlaylist sends
 * to the receiver, and where the current episode ends up after a reorder.
 */
package app.cast.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.di.component.AppComponent;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.player.WelviLinPlayer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** Casting: once a Cast session starts, the player hands its episode to the receiver (the Cast stand-in's RemoteMediaClient). */
@RunWith(RobolectricTestRunner.class)
public class CastPlayerTest {
    /**
     * Static, so the class-level setup, the teardown and episode() share one server.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick any free port; root() gives the address that tests build
        // URLs from.
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before the server stops, so nothing is left pointing at a closed
        // server.
        System.clearProperty("welvilin.server");
        server.stop();
    }

    /**
     * Polls for up to 15000 ms. Each round runs 20 ms of main-looper time, then sleeps 20 ms so
     * other threads can progress. It returns quietly at the deadline, so a timeout shows up as a
     * failed assertion in the caller.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    @Test
    public void aCastSessionTakesTheEpisode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = ((WelviLinApplication) app).getComponent();
        WelviLinPlayer player = component.getWelviLinPlayer();
        // Playback is started through the app before the session exists, so the test sees the
        // handoff of an episode already playing.
        Episode episode = ProgramStart.playE101(component, false);

        CastSession session = CastContext.getSharedInstance(app).getSessionManager().startSession(new CastDevice("Living room"));
        // The receiver has a media status only after something was loaded, so waiting for it puts
        // the assertions after the handoff.
        await(() -> session.getRemoteMediaClient().getMediaStatus() != null);
        assertTrue(player.isRemotePlayback());
        assertEquals("Living room", player.getCastDevice());
        MediaStatus status = session.getRemoteMediaClient().getMediaStatus();
        assertNotNull(status);
        // One queue item, the playing episode, matched by its URL as the content id.
        assertEquals(1, status.getQueueItemCount());
        assertEquals(episode.getUrl(), status.getQueueItem(0).getMedia().getContentId());
    }

    /**
     * A minimal episode whose media and cover files lie under the server root; for example, "e2"
     * gives root + "e2.mp3" and root + "e2.jpg".
     */
    static Episode episode(String eid) {
        Episode episode = new Episode();
        episode.setEid(eid);
        episode.setTitle(eid);
        episode.setUrl(server.root() + eid + ".mp3");
        episode.setCoverUrl(server.root() + eid + ".jpg");
        return episode;
    }

    @Test
    public void aNewPlaylistGoesToTheReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        WelviLinPlayer player = ((WelviLinApplication) app).getComponent().getWelviLinPlayer();
        List<String> sent = new ArrayList<>();
        // Records the eid from each item's custom data, in the order the items were sent.
        RemoteMediaClient receiver = new RemoteMediaClient() {
            @Override
            public void queueUpdateItems(MediaQueueItem[] items, JSONObject customData) {
                for (MediaQueueItem item : items) sent.add(item.getCustomData().optString("custom_data_eid"));
            }
        };
        // The empty load gives the client a queue first. The assertion below expects setPlaylist
        // to send updates to that queue, which is the only call recorded.
        receiver.queueLoad(new MediaQueueItem[0], 0, 0, 0L, null);
        CastPlayer cast = new CastPlayer(new CastPlayerProvider(app, player.getGateway()));
        // Setting remoteClient makes the CastPlayer talk to the recording client.
        cast.getPlayer().remoteClient = receiver;

        cast.setPlaylist(Arrays.asList(episode("e2"), episode("e1")));
        // The expected order is the list's own order, not an order sorted by eid.
        assertEquals(Arrays.asList("e2", "e1"), sent);
    }

    @Test
    public void aNewPlaylistKeepsTheCurrentEpisodeInItsNewPlace() {
        Application app = RuntimeEnvironment.getApplication();
        WelviLinPlayer player = ((WelviLinApplication) app).getComponent().getWelviLinPlayer();
        CastPlayer cast = new CastPlayer(new CastPlayerProvider(app, player.getGateway()));
        // e1 is current at index 0.
        cast.getQueueManager().setEpisodes(Arrays.asList(episode("e1"), episode("e2")), 0);

        cast.setPlaylist(Arrays.asList(episode("e2"), episode("e1")));
        assertEquals("e2", cast.getPlaylist().get(0).getEid());
        // The playlist takes the new order, while the current index follows e1 from 0 to 1.
        assertEquals(1, cast.getCurrentIndex());
    }
}
