package fm.welvilin.audio.radio.podcast.data.worker.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import app.di.component.AppGraph;
import app.store.reducers.RootStore;
import app.worker.v6.OneTimeWorkIds;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/**
 * A subscribed channel, auto-download on, gets a new episode on the server: the channel refresh job finds it,
 * the app queues its auto-download work, and that work, started as the system's job scheduler starts it, downloads it.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoDownloadWorkerTest {
    static StandInServer server;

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

    static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    @Test
    public void downloadsTheNewEpisodeOfASubscribedChannel() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        AppGraph graph = AppGraph.of(app.getComponent());
        // on Wi-Fi, storage allowed, FileDownloader's service bound
        ProgramStart.onWifi(app);
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        ProgramStart.bindFileDownloader(app);

        // subscribed to c2, auto-download on (3 episodes a channel, as the settings' switch sets it)
        RootStore store = (RootStore) graph.get(RootStore.class);
        StoreHelper helper = (StoreHelper) graph.get(StoreHelper.class);
        helper.subscribedStore().subscribeAll(Collections.singletonList("c2"));
        helper.getSettingsStore().updateSettings(null, null, 3, null);
        for (int i = 0; i < 50 && !(store.getSubscribedStatus().getCids().contains("c2") && store.getSettings().getAutoDownloadSaveLimit() == 3); i++) {
            idle(2);
        }
        String eid = server.publishEpisode("c2", "Fresh from the studio");

        // the channel refresh job, scheduled on the app's job manager and run as its job service runs a due request
        graph.get(JobManager.class);
        JobProxy.Common jobService = new JobProxy.Common(app, new JobCat("test"), new JobRequest.Builder("RefreshChannelJob").startNow().build().schedule());
        assertEquals(Job.Result.SUCCESS, jobService.executeJobRequest(jobService.getPendingRequest(true, true), null));

        // the app queues the auto-download work at the end of the download interceptor's 15 s window
        List<WorkInfo> work = Collections.emptyList();
        for (int i = 0; i < 600 && work.isEmpty(); i++) { // up to 30 s
            idle(1);
            work = WorkManager.getInstance(app).getWorkInfosByTag(OneTimeWorkIds.audioDownload.getTag()).get();
        }
        assertEquals(1, work.size());
        WorkManagerImpl.getInstance(app).startWork(work.get(0).getId().toString());

        ReactiveEntityStore<Persistable> db = (ReactiveEntityStore<Persistable>) graph.get(
                new com.google.gson.reflect.TypeToken<ReactiveEntityStore<Persistable>>() {}.getType());
        EpisodeEntity entity = null;
        for (int i = 0; i < 100 && (entity == null || entity.getDownloadStatus() != 1); i++) {
            idle(1);
            entity = db.toBlocking().select(EpisodeEntity.class).where(EpisodeEntity.eIdKey.eq(eid)).get().firstOrNull();
        }
        assertNotNull(entity);
        assertEquals(1, entity.getDownloadStatus());
        assertTrue(new File(entity.getFilePath()).length() > 0);
    }
}
