/*
 * Likes episode e102 through the favourite store's toggle, then opens the favourites screen and
 * polls its fragment's adapter until data arrives. The episode is loaded through the episode
 * helper first, so toggleEpisode receives a full Episode. The size check prints the request log on
 * failure, since the list is loaded from the server.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.favorite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.di.component.AppComponent;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/** Favourite episodes: an episode liked as the episode drawer likes it is listed on the favourites page, loaded from the server. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {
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
    public void listsTheLikedEpisode() throws Exception {
        AppComponent component = ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent();
        // blockingGet waits on the Maybe and returns null if it completes empty.
        Episode episode = component.getEpisodeHelper().loadEpisodeMaybe("e102").blockingGet();
        // Called once on a fresh app state, so the episode starts out not liked.
        component.getStoreHelper().getFavoriteStore().toggleEpisode(episode);

        FavoritesActivity screen = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        PodcastFavFragment page = (PodcastFavFragment) screen.getSupportFragmentManager().findFragmentById(R.id.favorites_container);
        // Up to 100 rounds, ending at the first non-empty data; the size check of 1 then shows
        // nothing else was listed.
        for (int i = 0; i < 100 && page.adapter.getData().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(server.requests().toString(), 1, page.adapter.getData().size());
        assertEquals("e102", page.adapter.getData().get(0).getEid());
    }
}
