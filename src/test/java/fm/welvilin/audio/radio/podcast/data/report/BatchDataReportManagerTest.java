/*
 * Drives BatchDataReportManager against the StandInServer. Reports are stored, sent in batches by
 * POST to stat/data, and removed once answered. The second test holds the server's answers with a
 * latch, so several reports arrive while a batch is in flight, then releases it. It uses sent,
 * which counts the server's stat items for an eid, to require that each report arrives exactly
 * once.
 */
package fm.welvilin.audio.radio.podcast.data.report;

import static org.junit.Assert.assertEquals;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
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

    /**
     * Runs up to 300 rounds of 50 ms looper time and 20 ms real sleep, ending once the condition
     * holds; the final assertion fails the test if it never does.
     */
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

        // First waits for the request log to show the batch POST answered with 200, then for the
        // stored report rows to reach 0.
        await(() -> server.requests().stream().anyMatch(r -> r.startsWith("POST /api/stat/data 200")));
        await(() -> manager.getDatabase().toBlocking().count(ReportRecordEntity.class).get().value() == 0);
    }

    static long sent(String eid) {
        return server.statItems().stream().filter(item -> eid.equals(((Map<?, ?>) item).get("eid"))).count();
    }

    /**
     * Reports in a row while a batch is still on its way: each goes to the server once, and the batch takes the
     * reports after them. (A record stamped in its own batch's millisecond waits for the next batch; the last
     * report, e404, takes along any left.)
     */
    @Test
    public void reportsInARowAreEachSentOnceAndLaterReportsStillGo() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        BatchDataReportManager manager = AppGraph.of(app.getComponent()).provider(BatchDataReportManager.class).get();
        manager.init();
        List<String> eids = List.of("e402", "e601", "e403");
        CountDownLatch answers = new CountDownLatch(1);
        // Answers to POST stat/data wait for the latch, so the first batch stays in flight while
        // the next reports are made.
        server.holdAnswers("POST", "stat/data", answers);
        for (String eid : eids) {
            manager.report(new EpisodeInvalidAudioUrlReportData(eid, "http://audio.invalid/" + eid + ".mp3"));
            // The 2 ms pause gives each report its own millisecond stamp.
            Thread.sleep(2);
        }
        answers.countDown();
        // Each of the three must now be either counted at the server or still stored; without this
        // wait, e404 could be reported before them.
        await(() -> eids.stream().allMatch(eid -> sent(eid) > 0 || manager.getDatabase().toBlocking()
                .count(ReportRecordEntity.class).where(ReportRecordEntity.DATA.like("%\"" + eid + "\"%")).get().value() > 0));
        // A 2 ms gap before e404 makes its stamp later than all three.
        Thread.sleep(2);
        manager.report(new EpisodeInvalidAudioUrlReportData("e404", "http://audio.invalid/e404.mp3"));

        await(() -> eids.stream().allMatch(eid -> sent(eid) > 0));
        for (String eid : eids) {
            // Exactly one each: a report sent in the held batch must not go again in a later one.
            assertEquals(1, sent(eid));
        }
    }
}
