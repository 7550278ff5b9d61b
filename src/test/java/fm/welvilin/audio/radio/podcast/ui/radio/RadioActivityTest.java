/*
 * Brings up the radio screen with Robolectric's connectivity shadow reporting one connected Wi-Fi
 * network. It waits for the top chart from the StandInServer to show two rows, taps the first one,
 * and checks that the app's player then holds a radio episode with that station's id. The server's
 * address reaches the app through the welvilin.server property while the class runs. await polls
 * by advancing the main looper and sleeping, and it fails the test itself if the condition never
 * holds.
 */
package fm.welvilin.audio.radio.podcast.ui.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.di.component.AppGraph;
import app.lifecycle.ComponentLocator;
import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.WelviLinPlayer;
import standin.server.StandInServer;

/** The radio screen on Wi-Fi: the top chart comes from the server and a tapped station plays. */
@RunWith(RobolectricTestRunner.class)
public class RadioActivityTest {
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
     * At most 300 rounds of 50 ms looper time and a 20 ms sleep, about 15 s of looper time and at
     * least 6 s of wall time; the closing assertTrue fails the test when time runs out.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void tappedStationOfTheTopChartPlays() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // All networks are removed first, so the Wi-Fi network added next is the only one and the
        // active one.
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).addNetwork(ShadowNetwork.newInstance(1), wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        RadioActivity activity = Robolectric.buildActivity(RadioActivity.class).setup().get();
        await(() -> {
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            // The list may not exist yet early on, hence the null check; the wait is for exactly
            // two rows.
            return list != null && list.getChildCount() == 2;
        });
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The expected id is read from the first data item, the one behind the row tapped next.
        RadioEpisode first = ((RadioBaseAdapter) list.getAdapter()).getData().get(0);
        list.getChildAt(0).performClick();
        WelviLinPlayer player = (WelviLinPlayer) AppGraph.of(ComponentLocator.getComponent()).get(WelviLinPlayer.class);
        // The tap's effect arrives through looper work, so the check waits until the player's
        // current episode is a RadioEpisode before comparing ids.
        await(() -> player.getCurrentEpisode() instanceof RadioEpisode);
        assertEquals(first.getRadioId(), ((RadioEpisode) player.getCurrentEpisode()).getRadioId());
    }
}
