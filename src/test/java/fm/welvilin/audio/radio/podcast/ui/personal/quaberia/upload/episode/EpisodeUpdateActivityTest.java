/*
 * Drives the episode edit screen end to end against the StandInServer. It signs in, then creates a
 * channel and one untitled episode through the app's own DataManager. It opens the screen through
 * the ARouter route with that episode as the "episode_data" parcelable, edits the title and
 * description, feeds a cover file in through onActivityResult and taps update. It then polls until
 * the screen finishes and reads the channel's episodes back from the server, checking that the
 * same eid now carries the new text and the exact cover bytes.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.episode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;

import java.time.Duration;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import standin.server.StandInServer;

/** A signed-in user edits an episode of their channel on /app/episode/update, with a new cover; the server keeps it under the channel. */
@RunWith(RobolectricTestRunner.class)
public class EpisodeUpdateActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /**
     * Reads the channel's episode list from the server with fixed paging arguments, blocking on
     * the first emission so the assertions see the server's state synchronously.
     */
    private static List<Episode> episodesOf(DataManager data, String cid) {
        return data.welvilinApi.getMyChannelEpisodeList(cid, 0, 10, 0, null).blockingFirst().data.getEpisodeList();
    }

    @Test
    public void savesTheEditedEpisodeUnderItsChannel() throws Exception {
        ScreenHost.signIn("ada@example.com");
        Application app = RuntimeEnvironment.getApplication();
        DataManager data = ((WelviLinApplication) app).getComponent().getDataManager();
        Channel channel = new Channel();
        channel.setTitle("Ada's Garden Hour");
        String cid = data.updateChannel(channel).blockingFirst().getCid();
        // Creates the one episode to be edited; reading it back from the list gives the eid that
        // the final asserts compare against.
        data.welvilinApi.updateMyEpisode(new java.util.HashMap<>(java.util.Map.of("cid", cid, "title", "Untitled"))).blockingFirst();
        Episode episode = episodesOf(data, cid).get(0);

        ARouter.getInstance().build("/app/episode/update").withParcelable("episode_data", episode).navigation();
        // Under Robolectric the route's navigation only records a started Intent, and building the
        // activity from that Intent is what carries the episode extra into the screen.
        EpisodeUpdateActivity screen = Robolectric.buildActivity(EpisodeUpdateActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Idles the main looper so work the screen posts during setup runs before the fields are
        // filled in.
        shadowOf(Looper.getMainLooper()).idle();
        screen.episodeTitleEdit.setText("Tomatoes in December");
        screen.episodeDesEdit.setText("Why the late ones ripen indoors");
        // The cover comes back from the picker and cropper as the crop result's "output" uri.
        java.io.File cover = new java.io.File(app.getCacheDir(), "cropped-cover.jpg");
        byte[] bytes = "a cover the user cropped".getBytes();
        java.nio.file.Files.write(cover.toPath(), bytes);
        // Delivers the result straight to the screen with request code 6709 and an Intent whose
        // "output" extra is the file's uri, so no picker or cropper runs.
        screen.onActivityResult(6709, android.app.Activity.RESULT_OK, new android.content.Intent().putExtra("output", android.net.Uri.fromFile(cover)));
        screen.update.performClick();
        // Polls up to 100 rounds, at most about 13 s (100 ms of looper time plus 30 ms of real
        // sleep each), because the save runs off the main thread; the screen finishing is the
        // success signal.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        // The server's request log is the failure message, showing how far the update got before
        // the wait ran out.
        assertTrue(server.requests().toString(), screen.isFinishing());
        List<Episode> kept = episodesOf(data, cid);
        assertEquals(1, kept.size());
        assertEquals(episode.getEid(), kept.get(0).getEid());
        assertEquals("Tomatoes in December", kept.get(0).getTitle());
        assertEquals("Why the late ones ripen indoors", kept.get(0).getDescription());
        // Downloads the stored cover from the URL the server returned and compares it byte for
        // byte with what was written.
        try (java.io.InputStream in = new java.net.URL(kept.get(0).getCoverUrl()).openStream()) {
            org.junit.Assert.assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
