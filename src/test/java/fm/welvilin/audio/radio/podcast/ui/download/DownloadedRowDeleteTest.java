/*
 * Downloads one episode, opens the downloads page through its route and taps that episode's row
 * delete button. It then waits for the row to leave the page, and afterwards for the store entry
 * and the downloaded file to go. The server lifecycle and the until helper are borrowed from
 * DownloadedSortDeleteTest, so this class keeps no state of its own.
 */
package fm.welvilin.audio.radio.podcast.ui.download;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

import app.data.EpisodeDownloadController;
import app.deeplink.RouteLauncher;
import app.di.component.AppGraph;
import app.store.reducers.RootStore;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;

/** The downloads page opened by its route: a row's delete (a JVM of its own: FileDownloader's service is bound once a process). */
@RunWith(RobolectricTestRunner.class)
public class DownloadedRowDeleteTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the server held in DownloadedSortDeleteTest's static field; stopServer below
        // stops that same instance.
        DownloadedSortDeleteTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        DownloadedSortDeleteTest.stopServer();
    }

    /** A row's delete, the undo snackbar left to time out: the download and its file are gone. */
    @Test
    public void aRowsDeleteDeletesTheDownloadWhenTheSnackbarTimesOut() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        AppGraph graph = AppGraph.of(app.getComponent());
        ProgramStart.onWifi(app);
        ProgramStart.bindFileDownloader(app);
        Episode episode = ((EpisodeHelper) graph.get(EpisodeHelper.class)).loadEpisodeMaybe("e201").blockingGet();
        ((EpisodeDownloadController) graph.get(EpisodeDownloadController.class)).downloadEpisodesOnNetwork(app, Arrays.asList(episode), "test");
        RootStore store = (RootStore) graph.get(RootStore.class);
        RouteLauncher.openRawPath("/app/downloaded");
        // openRawPath starts the page by an intent; getNextStartedActivity picks up that intent so
        // Robolectric can build the activity it names.
        DownloadedActivity screen = Robolectric.buildActivity(DownloadedActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The store must hold the download before its file path can be read below.
        DownloadedSortDeleteTest.until(() -> store.getDownloadEpisodes().getData(1).size() == 1);
        DownloadedSortDeleteTest.until(() -> ProgramStart.texts(screen).contains(episode.getTitle()));
        // The path is taken now, while the entry exists, so that the file can still be checked
        // after the entry is removed.
        File file = new File(store.getDownloadEpisodes().getData(1).get(0).getFilePath());
        assertTrue(file.exists());

        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // Only rows currently laid out are children of the RecyclerView. contentEquals compares
        // the title with whatever CharSequence the TextView holds.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.text_view_title);
            if (title != null && episode.getTitle().contentEquals(title.getText())) {
                rows.getChildAt(i).findViewById(R.id.image_view_download).performClick();
            }
        }
        // The row vanishes first, while the undo snackbar shows, and removal from store and disk
        // follows only once the snackbar times out, so the two waits are separate.
        DownloadedSortDeleteTest.until(() -> !ProgramStart.texts(screen).contains(episode.getTitle()));
        // the snackbar times out (no undo): the download and its file are deleted
        DownloadedSortDeleteTest.until(() -> store.getDownloadEpisodes().getData(Arrays.asList(1, 2, 3, 4, 6)).isEmpty() && !file.exists());
    }
}
