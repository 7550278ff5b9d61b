/*
 * Plays an episode outside the app component. It fetches the episode JSON from the server's
 * episodes endpoint, builds WelviLinPlayer by hand over an in-memory Host, and prepares it with
 * that one episode. The test polls until the episode plays, then pauses. It checks that pausing
 * stored e101's overrides through Host.saveTrack with paused set. The server lives only for the
 * test and is stopped in the finally block, even when an assertion fails.
 */
package fm.welvilin.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import app.UserAgentFilter;
import app.cache.lock.TimedWakeLock;
import app.playback.player.Episode2;
import app.playback.player.PlaybackHost;
import app.player.util.PlaybackOverrides;
import app.prefs.AppPrefs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.Result;

import io.reactivex.Observable;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/**
 * The player plays an episode that the server stand-in lists and serves: WelviLinPlayer, its
 * local ExoPlayer (DefaultPlayer) and gateway, fed the episode as the app reads it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class WelviLinPlayerTest {

    @Test
    public void anEpisodeFromTheServerPlaysAndPausingKeepsItsPosition() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            // The TypeToken keeps the generic type, so data is a List of Episode. Since only e101
            // was asked for, index 0 is that episode.
            Result<List<Episode>> answer = new Gson().fromJson(
                    new InputStreamReader(new URL(server.root() + "api/data/episodes/v2?eids=e101").openStream(), StandardCharsets.UTF_8),
                    new TypeToken<Result<List<Episode>>>() { }.getType());
            Episode episode = answer.data.get(0);

            Application app = RuntimeEnvironment.getApplication();
            // Runnable::run runs any task it is handed at once, on the calling thread.
            AppPrefs.init(app, Runnable::run);
            Host host = new Host(app);
            // The connection callback ignores what it receives, and the journal file sits under
            // the app's files directory.
            WelviLinPlayer player = new WelviLinPlayer(app, conn -> { }, new File(app.getFilesDir(), "journal").getPath(), host);
            // Nothing else starts playback, so the test expects this call alone to bring e101 to
            // playing.
            player.prepare(List.of(episode), true, 0, 0L, "test");
            // A 15 s limit, and the loop ends quietly; the assertTrue below carries the state in
            // its message.
            long deadline = System.currentTimeMillis() + 15000;
            while (!player.isPlaying("e101") && System.currentTimeMillis() < deadline) {
                // The player's own threads wait on the shadowed clock: let it run with real time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }
            assertTrue("state " + player.getPlaybackState(), player.isPlaying("e101"));
            // The observable's own state field reads 1 while playing, a separate value from
            // getPlaybackState.
            assertEquals(1, player.getObservableState().getValue().state);

            player.clickPause("test");
            // idle() runs the main-thread tasks already due without moving the clock, so work the
            // pause posted there finishes before the asserts.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, player.getPlaybackState());
            // Keyed by eid because saveTrack stores under episode.getEid().
            assertTrue(host.saved.containsKey("e101"));
            assertEquals(Boolean.TRUE, host.saved.get("e101").paused);
        } finally {
            server.stop();
        }
    }

    /** The app's side of the player, as the test sees it: saved positions kept in memory. */
    static final class Host implements PlaybackHost {
        final Context context;
        /**
         * What saveTrack last stored for an eid; getCachedTrack returns it, and returns null for
         * an eid never saved.
         */
        final Map<String, PlaybackOverrides> saved = new HashMap<>();

        Host(Context context) {
            this.context = context;
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public TimedWakeLock getSettings() {
            return null;
        }

        @Override
        public UserAgentFilter getDataStore() {
            return null;
        }

        @Override
        public String getEpisodeKey(Episode2 episode) {
            return episode.getEid();
        }

        @Override
        public PlaybackOverrides getCachedTrack(String eid) {
            return saved.get(eid);
        }

        @Override
        public void saveTrack(Episode2 episode, PlaybackOverrides overrides) {
            saved.put(episode.getEid(), overrides);
        }

        @Override
        public Observable<Bitmap> loadCover(String coverUrl, int heightPixels, int widthPixels) {
            // Completes at once with no bitmap, so no cover is ever delivered.
            return Observable.empty();
        }
    }
}
