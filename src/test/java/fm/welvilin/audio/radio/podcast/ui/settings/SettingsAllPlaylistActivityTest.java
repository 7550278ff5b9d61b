/*
 * One Robolectric test builds a playlist that holds episode e201 through the app's stores and
 * opens the all-playlists page by route. It uses menu item R.id.cd to reach
 * SettingsAllPlaylistActivity and clicks its auto-download row. It then polls until e201 appears
 * among the download episodes, and checks the switch, the stored preference and the queue
 * together. A server runs for the class, and its root is given under the welvilin.server property.
 */
package fm.welvilin.audio.radio.podcast.ui.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.Switch;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import app.deeplink.RouteLauncher;
import app.di.component.AppComponent;
import app.di.component.AppGraph;
import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.ui.personal.playlist.AllPlaylistActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/** A playlist holds an episode; the all-playlists page's menu opens its settings, auto download is switched on. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAllPlaylistActivityTest {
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
    public void autoDownloadOnIsStoredAndQueuesThePlaylistsEpisodes() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        // The shadow application grants write-storage permission before any page opens;
        // Robolectric gives each test a fresh application, so the grant does not carry over.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppComponent component = app.getComponent();
        component.getStoreHelper().getPlaylistStore().createPlaylist("Commute");
        // blockingGet waits for the Maybe; if it completes empty, blockingGet returns null and
        // that null becomes the list's one entry.
        component.getStoreHelper().getPlaylistStore().addEpisodes("Commute", Collections.singletonList(
                ((EpisodeHelper) AppGraph.of(component).get(EpisodeHelper.class)).loadEpisodeMaybe("e201").blockingGet()));
        RouteLauncher.openRawPath("/app/allplaylist");
        // The route only records an Intent, so the page is built from getNextStartedActivity, and
        // the same is done for the settings page the menu item opens.
        AllPlaylistActivity playlists = Robolectric.buildActivity(AllPlaylistActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(playlists).clickMenuItem(R.id.cd);
        SettingsAllPlaylistActivity screen = Robolectric.buildActivity(SettingsAllPlaylistActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        // The row container is clicked rather than the Switch itself.
        screen.findViewById(R$id.playlistAutoDownloadContainer).performClick();
        // Polls at most 50 times, each round being 100 ms of looper time plus a 50 ms sleep, so
        // about 2.5 s of real time at worst. It stops as soon as e201 is queued, and the
        // assertions below run either way.
        for (int i = 0; i < 50 && !component.getStoreState().getDownloadEpisodes().getAllEids().contains("e201"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(((Switch) screen.findViewById(R$id.switchAutoDownload)).isChecked());
        assertTrue(component.getAppPreferences().isAutoDownloadPlaylist());
        // The queued ids are the failure message.
        assertTrue(component.getStoreState().getDownloadEpisodes().getAllEids().toString(),
                component.getStoreState().getDownloadEpisodes().getAllEids().contains("e201"));
    }
}
