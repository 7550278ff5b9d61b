package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Collections;

import app.di.component.AppGraph;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** Downloading an episode of the server stand-in through the app's download controller, on Wi-Fi, into its file. */
@RunWith(RobolectricTestRunner.class)
public class EpisodeDownloadControllerTest {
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

    @Test
    public void downloadsAnEpisode() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        AppGraph graph = AppGraph.of(app.getComponent());
        Episode episode = ((EpisodeHelper) graph.get(EpisodeHelper.class)).loadEpisodeMaybe("e201").blockingGet();
        EpisodeDownloadController downloads = (EpisodeDownloadController) graph.get(EpisodeDownloadController.class);
        // the device is on Wi-Fi
        ProgramStart.onWifi(app);
        // the activity manager's part for FileDownloader's bind to its download service
        ProgramStart.bindFileDownloader(app);
        downloads.downloadEpisodesOnNetwork(app, Collections.singletonList(episode), "test");
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // the episode is offered to the download database and downloaded (status 1) into its file, its channel with it
        io.requery.reactivex.ReactiveEntityStore<io.requery.Persistable> db = (io.requery.reactivex.ReactiveEntityStore<io.requery.Persistable>) graph.get(
                new com.google.gson.reflect.TypeToken<io.requery.reactivex.ReactiveEntityStore<io.requery.Persistable>>() {}.getType());
        EpisodeEntity entity = db.toBlocking().select(EpisodeEntity.class).where(EpisodeEntity.eIdKey.eq("e201")).get().firstOrNull();
        assertNotNull(entity);
        assertEquals(1, entity.getDownloadStatus());
        org.junit.Assert.assertTrue(new java.io.File(entity.getFilePath()).length() > 0);
        assertEquals("c2", entity.getCid());
    }

    @Test
    public void aKeptDownloadsTempFileStaysInAStorageFolderWithADot() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        // App data folders carry the package name, dots and all.
        File media = new File(app.getFilesDir(), "fm.welvilin.podcast/media");
        media.mkdirs();
        java.util.HashSet<String> kept = new java.util.HashSet<>();
        kept.add(new File(media, "e1").getAbsolutePath());
        // The filter accepts what is to be deleted; the kept download's temp file is not.
        assertFalse(new fm.welvilin.download.RemainsPathFilter(kept).accept(media, "e1.temp"));
    }
}
