package fm.welvilin.player.exo;

import static fm.welvilin.player.exo.ShowPage.await;
import static fm.welvilin.player.exo.ShowPage.component;
import static fm.welvilin.player.exo.ShowPage.tapCover;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;
import java.util.Map;

import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.player.RealTimeAudioTrack;
import fm.welvilin.player.WelviLinPlayer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.host.ProgramStart;
import standin.server.StandInServer;

/** An episode played to its end, from the program's start, is played. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class PlayedAtEndTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** The episode's played state as the auto-delete scan reads it (1 new, 2 started, 3 played). */
    static int status(String eid) {
        return component().getEpisodeHelper().loadEpisodesOrError(List.of(eid)).blockingGet().get(eid).getEpisodeStatus();
    }

    /** e301 played to its end from its cover on Laugh Track's page is played, in the store and, signed in, on the server after a sync. */
    @Test
    public void anEpisodePlayedToItsEndIsPlayed() throws Exception {
        Activity show = ShowPage.open(new ProgramStart.Device(), "c3", "The lost umbrella");
        ScreenHost.signIn("laugh@example.com");
        WelviLinPlayer player = component().getWelviLinPlayer();
        tapCover(show, "The lost umbrella");
        await(() -> player.isPlaying("e301"));
        assertTrue("state " + player.getPlaybackState(), player.isPlaying("e301"));
        await(() -> status("e301") == 3);
        assertEquals(3, status("e301"));

        component().getSyncManager().startSync(1, true).blockingSubscribe();
        List<Map<String, Object>> onServer = server.syncRecords(component().getStoreState().getAccount().getUid(), "ep_st");
        assertTrue(onServer.toString(), onServer.stream().anyMatch(r -> "e301".equals(r.get("eid")) && ((Number) r.get("status")).intValue() == 3));
    }
}
