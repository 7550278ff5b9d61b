/*
 * Robolectric test that a favourite set on the episode detail screen is pushed by a sync and then
 * acknowledged. It shares HistorySyncTest's static server and helpers. It signs in and waits out
 * that sync, opens episode e201 by its route, taps the favourite view, and waits for the store to
 * hold the favourite. Then it runs a forced sync and checks both the server's fav_ep records and
 * the local Favorite row.
 */
package fm.welvilin.audio.radio.podcast.data.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.deeplink.RouteLauncher;
import app.di.component.AppComponent;
import app.sync.entity.DataStoreProvider;
import app.sync.entity.Favorite;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audio.radio.podcast.ui.play.EpisodeDetailActivity;
import fm.welvilin.audiobook.radio.podcastz.R;

/** An episode liked on its page, signed in by e-mail: the sync pushes the favourite and the server's answer puts the row in step. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteSyncTest {

    /**
     * Starting the server through HistorySyncTest sets HistorySyncTest.server, which this test
     * reads later to list the synced records.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        HistorySyncTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        HistorySyncTest.stopServer();
    }

    @Test
    public void aLikedEpisodeReachesTheServer() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        AppComponent component = app.getComponent();
        // The sign-in starts its own sync. Waiting for its push to finish keeps it from
        // overlapping the forced sync run further down.
        HistorySyncTest.sync(component, () -> ScreenHost.signIn("ada@example.com"));
        RouteLauncher.openEpisodeDetail(component.getEpisodeHelper().loadEpisodeMaybe("e201").blockingGet());
        // openEpisodeDetail only starts an activity. Robolectric does not create it, so the test
        // builds it from the next started intent and runs it through setup.
        EpisodeDetailActivity screen = Robolectric.buildActivity(EpisodeDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.episodeFavView).performClick();
        // The favourite has to be in the store state before the sync starts, otherwise the push
        // could run without e201.
        HistorySyncTest.waitFor(() -> component.getStoreState().getFavoritedRecords().getFids(1).contains("e201"));

        // startSync(0, true) is the same forced sync the sign-in runs. sync waits until a new
        // successful POST to /sync/my/records is logged and syncing is false.
        HistorySyncTest.sync(component, () -> component.getSyncManager().startSync(0, true).subscribe());
        List<Map<String, Object>> favourites = HistorySyncTest.server.syncRecords(component.getStoreState().getAccount().getUid(), "fav_ep");
        assertTrue(favourites.toString(), favourites.stream().anyMatch(r -> "e201".equals(r.get("fid"))));
        // the server's answer is applied to the row: in step (operation 0)
        assertEquals(0, DataStoreProvider.getDataStore(app, null).select(Favorite.class).get().first().getOperation());
    }
}
