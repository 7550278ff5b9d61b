/*
 * Tags channel c2 as Tech through the store actions, then downloads one episode of c2 and one of
 * another channel. The downloads page is limited to Tech through its tag menu, delete-all is
 * confirmed, and the test checks that the c2 download is removed while the other survives. Waiting
 * uses DownloadedSortDeleteTest.until, and the tag row is found with DownloadedTagFilterTest.text.
 */
package fm.welvilin.audio.radio.podcast.ui.download;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.data.EpisodeDownloadController;
import app.deeplink.RouteLauncher;
import app.di.component.AppGraph;
import app.store.reducers.RootStore;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** The downloads page limited to a tag in its tag menu: its delete-all deletes the downloads of that tag's channels only. */
@RunWith(RobolectricTestRunner.class)
public class DownloadedTagDeleteTest {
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
    public void deleteAllUnderATagKeepsTheOtherChannelsDownloads() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        AppGraph graph = AppGraph.of(app.getComponent());
        RootStore store = (RootStore) graph.get(RootStore.class);
        ((StoreHelper) graph.get(StoreHelper.class)).getTagsActions().updateTag("Tech", Arrays.asList("c2"));
        // The tag is awaited in the record state so it is in place before the downloads page
        // opens.
        DownloadedSortDeleteTest.until(() -> store.getRecordState().getCidsForTag("Tech").contains("c2"));
        ProgramStart.onWifi(app);
        ProgramStart.bindFileDownloader(app);
        EpisodeHelper helper = (EpisodeHelper) graph.get(EpisodeHelper.class);
        // e201 belongs to channel c2, which carries the tag; e101 belongs to a channel outside it,
        // as the filter hiding it shows.
        Episode tech = helper.loadEpisodeMaybe("e201").blockingGet();
        Episode news = helper.loadEpisodeMaybe("e101").blockingGet();
        ((EpisodeDownloadController) graph.get(EpisodeDownloadController.class)).downloadEpisodesOnNetwork(app, Arrays.asList(tech, news), "test");
        RouteLauncher.openRawPath("/app/downloaded");
        DownloadedActivity screen = Robolectric.buildActivity(DownloadedActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        DownloadedSortDeleteTest.until(() -> ProgramStart.texts(screen).containsAll(Arrays.asList(tech.getTitle(), news.getTitle())));

        // the tag's row in the tag menu (the window added last), then delete all, confirmed
        screen.findViewById(R.id.tag_title_tv).performClick();
        // Running the pending main looper tasks lets the tag menu attach its window before the
        // window views are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews();
        ((View) DownloadedTagFilterTest.text(windows.get(windows.size() - 1), "Tech").getParent()).performClick();
        // Delete-all is pressed only once the other channel's episode has left the list, so that
        // it runs under the Tech filter.
        DownloadedSortDeleteTest.until(() -> !ProgramStart.texts(screen).contains(news.getTitle()));
        shadowOf(screen).clickMenuItem(R.id.o5);
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();

        // Removal of the Tech download is awaited first.
        DownloadedSortDeleteTest.until(() -> !store.getDownloadEpisodes().isDownloaded(tech.getEid()));
        // Two more seconds of looper time let any further deletion run. The survival check after
        // it cannot be polled for, because it asserts that nothing changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(store.getDownloadEpisodes().isDownloaded(news.getEid()));
    }
}
