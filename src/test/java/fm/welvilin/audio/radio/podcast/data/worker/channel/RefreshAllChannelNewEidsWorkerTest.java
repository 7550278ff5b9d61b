/*
 * Robolectric test that RefreshAllChannelNewEidsWorker, run through WorkManager, stores a newly
 * published episode of a subscribed channel as an EpisodeInfo row with status 1. It starts a
 * server on a free port and points the app at it with the welvilin.server system property. It then
 * subscribes to c2 and waits for the store to show it, publishes an episode, enqueues the worker,
 * polls its WorkInfo until finished, and reads the row from the app graph's entity store.
 */
package fm.welvilin.audio.radio.podcast.data.worker.channel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;

import app.di.component.AppGraph;
import app.sync.entity.EpisodeInfo;
import app.store.reducers.RootStore;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;
import standin.server.StandInServer;

/** The channel refresh worker, run by WorkManager, finds a subscribed channel's new episode, and stores it as new. */
@RunWith(RobolectricTestRunner.class)
public class RefreshAllChannelNewEidsWorkerTest {
    static StandInServer server;

    /**
     * Port 0 lets the system pick a free port. stopServer clears the property, so it does not
     * carry into later test classes in the same JVM.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    /**
     * Each round advances the main looper by 100 ms of Robolectric time, then sleeps 50 ms of real
     * time so background threads can progress. For example, idle(2) covers 200 ms on the looper.
     */
    static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    @Test
    public void storesTheNewEpisodeOfASubscribedChannelAsNew() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        AppGraph graph = AppGraph.of(app.getComponent());
        RootStore store = (RootStore) graph.get(RootStore.class);
        ((StoreHelper) graph.get(StoreHelper.class)).subscribedStore().subscribeAll(Collections.singletonList("c2"));
        // Up to 50 rounds of idle(2), about 10 s of looper time, for the subscription to reach the
        // store. The loop never fails by itself; the assertions at the end do.
        for (int i = 0; i < 50 && !store.getSubscribedStatus().getCids().contains("c2"); i++) {
            idle(2);
        }
        // publishEpisode returns the new episode's id, which is the key for the row lookup at the
        // end.
        String eid = server.publishEpisode("c2", "Fresh from the studio");

        OneTimeWorkRequest request = OneTimeWorkRequest.from(RefreshAllChannelNewEidsWorker.class);
        WorkManager.getInstance(app).enqueue(request);
        WorkInfo info = null;
        // Polling stops at any finished state, which also covers failed and cancelled. That is why
        // the next assertion names SUCCEEDED. getWorkInfoById(...).get() blocks until the future
        // completes, so info is set after the first pass.
        for (int i = 0; i < 100 && (info == null || !info.getState().isFinished()); i++) {
            idle(1);
            info = WorkManager.getInstance(app).getWorkInfoById(request.getId()).get();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());

        // the new episode is stored as a new release of c2 (status 1: new)
        ReactiveEntityStore<Persistable> db = (ReactiveEntityStore<Persistable>) graph.get(
                new com.google.gson.reflect.TypeToken<ReactiveEntityStore<Persistable>>() {}.getType());
        // The entity store is taken from the graph under its full generic type, built with a Gson
        // TypeToken. firstOrNull gives null when no row has this eid, and the getCid call below
        // then throws.
        EpisodeInfo row = db.toBlocking().select(EpisodeInfo.class).where(EpisodeInfo.eidAttribute.eq(eid)).get().firstOrNull();
        assertEquals("c2", row.getCid());
        assertEquals(1, row.getStatus());
    }
}
