/*
 * Walks a recorded draft through to a published episode. The draft is opened from its menu on the
 * studio's last tab, and the episode page is filled with a title, a description and the user's
 * channel. The class sets an upload limit in the server's remote config, and the test waits for it
 * through awaitUploadLimit after signing in. Each new screen comes from device.settle(), and the
 * page's result is handed back to the studio by hand. The test then polls the server's episode
 * list for that channel until the edited episode appears.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.quaberia.draft;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Date;

import app.deeplink.RouteLauncher;
import app.di.component.AppComponent;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.store.record.RecordDraftReducer;
import fm.welvilin.audio.radio.podcast.db.RecordDraftEntity;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.QuaberiaActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.episode.EpisodeUpdateActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

import static fm.welvilin.live.ui.replays.ReplayUploadTest.awaitUploadLimit;
import static fm.welvilin.live.ui.replays.ReplayUploadTest.find;
import static fm.welvilin.live.ui.replays.ReplayUploadTest.pick;
import static fm.welvilin.live.ui.replays.ReplayUploadTest.until;

/** A recorded draft's menu → upload → the episode page (title, description, the user's channel): the upload ends in a new episode of that channel on the server. */
@RunWith(RobolectricTestRunner.class)
public class DraftEpisodeUploadTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
        // The remote config is set once for the class, before any test signs in or uploads.
        server.setRemoteConfig("lv_upload_max_size", "50");
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    @Test
    public void aDraftUploadedAsAnEpisodeIsOnTheServer() throws Exception {
        ProgramStart.Device device = new ProgramStart.Device();
        ScreenHost.signIn("creek@example.com");
        awaitUploadLimit();
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = ((WelviLinApplication) app).getComponent();
        Channel channel = new Channel();
        channel.setTitle("Creek Sounds");
        // The cid is kept so the final poll reads only this channel's episodes.
        String cid = component.getDataManager().updateChannel(channel).blockingFirst().getCid();
        File audio = new File(app.getCacheDir(), "creek.m4a");
        // The 4096 bytes give the draft an existing, non-empty audio file at its path.
        java.nio.file.Files.write(audio.toPath(), new byte[4096]);
        RecordDraftEntity draft = new RecordDraftEntity();
        draft.setTitle("Morning creek");
        draft.setAudioPath(audio.getPath());
        draft.setReleaseDate(new Date());
        // blockingSubscribe waits until the draft is in the store before the studio opens.
        component.getStoreState().transform(new RecordDraftReducer.AddRecordDraftAction(component.getStore(), draft)).blockingSubscribe();

        RouteLauncher.openQuaberia(false, false);
        QuaberiaActivity studio = (QuaberiaActivity) device.settle();
        ScreenHost.waitForText(studio, "Creek Sounds");
        studio.mViewPager.setCurrentItem(studio.pagerAdapter.getCount() - 1);
        ScreenHost.waitForText(studio, "Morning creek");
        // find, from ReplayUploadTest, is given the decor view, the container id and the draft
        // title, and returns the draft's row to click.
        find(studio.getWindow().getDecorView(), R.id.frame_layout_container, "Morning creek").performClick();
        pick(studio, R.id.ci);
        EpisodeUpdateActivity page = (EpisodeUpdateActivity) device.settle();
        ScreenHost.waitForText(page, "Creek Sounds");
        // The user's channel is chosen on the episode page by finding its title under the view
        // with id R.id.j3.
        find(page.getWindow().getDecorView(), R.id.j3, "Creek Sounds").performClick();
        page.episodeTitleEdit.setText("Morning creek, edited");
        page.episodeDesEdit.setText("Water over stones.");
        page.update.performClick();
        // the activity manager's part: the page's result back to the studio
        shadowOf(studio).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        // until keeps polling the first page of up to 10 episodes for the channel until one has
        // both the edited title and the description.
        until(() -> component.getDataManager().welvilinApi.getMyChannelEpisodeList(cid, 0, 10, 0, null).blockingFirst().data.getEpisodeList()
                .stream().anyMatch(e -> "Morning creek, edited".equals(e.getTitle()) && "Water over stones.".equals(e.getDescription())));
    }
}
