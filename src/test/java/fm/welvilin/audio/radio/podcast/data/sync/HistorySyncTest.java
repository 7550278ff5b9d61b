package fm.welvilin.audio.radio.podcast.data.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.di.component.AppComponent;
import app.sync.entity.DataStoreProvider;
import app.sync.entity.HistoryEntry;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import standin.server.StandInServer;

/** The listening history across the sign-in's sync. */
@RunWith(RobolectricTestRunner.class)
public class HistorySyncTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000L; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    static HistoryEntry localRow(String eid) {
        return DataStoreProvider.getDataStore(RuntimeEnvironment.getApplication(), null)
                .select(HistoryEntry.class).where(HistoryEntry.EID.eq(eid)).get().firstOrNull();
    }

    static long count(String request) {
        return server.requests().stream().filter(request::equals).count();
    }

    /** Plays an episode as the player saves it: the history store upserts it (a local row, operation 1, not pushed yet). */
    static void play(AppComponent component, String eid) throws InterruptedException {
        Episode played = component.getEpisodeHelper().loadEpisodeMaybe(eid).blockingGet();
        played.setPlayTime(30000L);
        component.getStoreHelper().getHistoryStore().upsert(played);
        waitFor(() -> component.getStoreState().getEpisodeStatus().getIds().contains(eid));
    }

    /** A forced sync (pull, then push), as the sign-in and the periodic job run it, to its end. */
    static void sync(AppComponent component, Runnable start) throws InterruptedException {
        long pushes = count("POST /sync/my/records 200");
        start.run();
        waitFor(() -> count("POST /sync/my/records 200") > pushes && !component.getSyncManager().syncing.get());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signed in, with a history on the server (e202, pushed by an earlier sync): an episode played
     * since (e201, not pushed yet) is still in the history after the next sync's pull has merged
     * the server's history, and so is the server's own episode.
     */
    @Test
    public void anEpisodePlayedBeforeThePullStaysInTheHistory() throws Exception {
        AppComponent component = ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent();
        sync(component, () -> ScreenHost.signIn("ada@example.com"));
        play(component, "e202");
        sync(component, () -> component.getSyncManager().startSync(0, true).subscribe());

        play(component, "e201");
        sync(component, () -> component.getSyncManager().startSync(0, true).subscribe());
        // this sync pulled the server's history (e202) before it pushed e201
        List<String> history = component.getStoreState().getEpisodeStatus().getIds();
        assertTrue(history.toString(), history.contains("e201") && history.contains("e202"));
        assertEquals(0, localRow("e201").getOperation());
    }
}
