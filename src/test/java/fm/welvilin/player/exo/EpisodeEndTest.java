package fm.welvilin.player.exo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.deeplink.RouteLauncher;
import app.di.component.AppComponent;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audio.radio.podcast.ui.main.FirstRun;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.RealTimeAudioTrack;
import fm.welvilin.player.WelviLinPlayer;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.host.ProgramStart;
import standin.server.StandInServer;

/**
 * What happens at an episode's end, from the program's start: the welcome pages and the device
 * sign-in, a show's page, an episode played from its cover to its end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class EpisodeEndTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    static AppComponent component() {
        return ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent();
    }

    /** Runs the main looper with the wall clock (the player plays in real time) until done, 30 s at most. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** From the launcher to the main screen, on Wi-Fi, then the show's page opened as its rows open it. */
    static Activity openShow(ProgramStart.Device device, String cid, String title) throws Exception {
        FirstRun.toMainScreen(device);
        ProgramStart.onWifi(RuntimeEnvironment.getApplication());
        RouteLauncher.openChannelDetail(new Channel(cid), "", "", "");
        Activity show = device.settle();
        ScreenHost.waitForText(show, title);
        return show;
    }

    /** A tap on the cover of the episode row with that title. */
    static void tapCover(Activity screen, String title) {
        View row = find(screen.getWindow().getDecorView(), title);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.image_view_cover).performClick();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && view.getId() == R.id.text_view_title && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The episode's played state as the auto-delete scan reads it (1 new, 2 started, 3 played). */
    static int status(String eid) {
        return component().getEpisodeHelper().loadEpisodesOrError(List.of(eid)).blockingGet().get(eid).getEpisodeStatus();
    }

    /** Issue 50: e301 played to its end from its cover on Laugh Track's page is played, in the store and, signed in, on the server after a sync. */
    @Test
    public void anEpisodePlayedToItsEndIsPlayed() throws Exception {
        ProgramStart.Device device = new ProgramStart.Device();
        Activity show = openShow(device, "c3", "The lost umbrella");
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
