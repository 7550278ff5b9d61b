/*
 * Sets the manufacturer and installs the host package named in the test, then plays episode e101
 * from the StandInServer. It polls the map b.a().sent until the entry under a fixed key reports
 * play state "1", then checks that entry's title text. RealTimeAudioTrack is installed as a shadow
 * for the player's audio track.
 */
package fm.welvilin.audio.radio.podcast.bixby;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;

import app.di.component.AppComponent;

import d.u.a.a.b.a.a;
import d.u.a.a.b.a.b;
import d.u.a.a.b.a.d_2;
import d.u.a.a.b.a.g;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.player.RealTimeAudioTrack;

import java.time.Duration;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import standin.server.StandInServer;

/** On a Samsung device with the Bixby home host, the player's episode and state reach the Bixby card. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class BixbyMusicProviderTest {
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

    static String playState() {
        a card = b.a().sent.get(737507984);
        // Gives null while no entry is held under the key or the entry has no tag_data_2 yet, so
        // the wait loop keeps going. Otherwise it reads the state extra stored under tag_data_5.
        return card == null || !card.a.containsKey("tag_data_2") ? null : ((d_2) card.a.get("tag_data_5")).extras.get("state");
    }

    @Test
    public void thePlayingEpisodeReachesTheBixbyCard() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo host = new PackageInfo();
        host.packageName = "com.samsung.android.app.spage";
        // The host package is installed in the shadow package manager, so a lookup for it finds
        // it.
        shadowOf(app.getPackageManager()).installPackage(host);
        AppComponent component = ((WelviLinApplication) app).getComponent();
        Episode episode = component.getEpisodeHelper().loadEpisodeMaybe("e101").blockingGet();
        component.getEpisodePlayer().play(Collections.singletonList(episode), 0, 0L, true, "test", "test", 0);

        // The loop stops as soon as the state is "1" or after 20 s of real time. Each round moves
        // the main looper 20 ms and sleeps 20 ms so player threads can run.
        long deadline = System.currentTimeMillis() + 20000;
        while (!"1".equals(playState()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals("1", playState());
        // tag_data_2 is expected to carry e101's title as the server serves it.
        assertEquals("Rivers rise in the valley", ((g) b.a().sent.get(737507984).a.get("tag_data_2")).text);
    }
}
