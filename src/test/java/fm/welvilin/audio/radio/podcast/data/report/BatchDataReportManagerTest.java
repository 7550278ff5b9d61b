package fm.welvilin.audio.radio.podcast.data.report;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.di.component.AppGraph;
import app.report.EpisodeInvalidAudioUrlReportData;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.db.ReportRecordEntity;
import standin.server.StandInServer;

/** Batched stats: a report is stored, sent to the server (POST stat/data) and deleted once the server processed it. */
@RunWith(RobolectricTestRunner.class)
public class BatchDataReportManagerTest {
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

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aReportIsSentToTheServerAndItsStoredRecordRemoved() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        BatchDataReportManager manager = AppGraph.of(app.getComponent()).provider(BatchDataReportManager.class).get();
        manager.init();

        manager.report(new EpisodeInvalidAudioUrlReportData("e1", "http://audio.invalid/e1.mp3"));

        await(() -> server.requests().stream().anyMatch(r -> r.startsWith("POST /api/stat/data 200")));
        await(() -> manager.getDatabase().toBlocking().count(ReportRecordEntity.class).get().value() == 0);
    }
}
