/*
 * Runs the radio screen with one connected Wi-Fi network and picks the first genre. It checks that
 * the top chart narrows to station r2 and that the genre name reads News. It then opens that
 * station's radio player from the chart and taps its favourite control, and checks that the
 * favourites tab lists r2 alone. The radio player is built from the intent the chart tap starts,
 * so the favourite goes through the real player screen. Each wait uses await, which steps the main
 * looper and fails the test if its condition does not hold in time.
 */
package fm.welvilin.audio.radio.podcast.ui.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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

import fm.welvilin.audio.radio.podcast.ui.play.radio.WelvilinRadioActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/** The radio screen on Wi-Fi: a picked genre narrows the top chart; a station favourited on the radio player is listed under favourites. */
@RunWith(RobolectricTestRunner.class)
public class RadioFavouritesTest {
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
     * Same polling as the top chart test: up to 300 rounds of 50 ms looper time and a 20 ms sleep,
     * then an assertion that fails on timeout.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void pickedGenreNarrowsTheChartAndTheFavouritedStationIsListed() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Clearing first leaves the added Wi-Fi network as the only and active one.
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).addNetwork(ShadowNetwork.newInstance(1), wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        RadioActivity activity = Robolectric.buildActivity(RadioActivity.class).setup().get();
        RecyclerView top = activity.findViewById(R.id.recyclerView);
        RecyclerView genres = activity.findViewById(R.id.genreRecyclerView);
        // Both the two chart rows and the two genres in the genre adapter must be there before the
        // header is tapped.
        await(() -> top.getChildCount() == 2 && genres.getAdapter().getItemCount() == 2);
        // After the header tap the test waits for two laid-out genre rows, since a row must exist
        // as a view to be clicked.
        activity.findViewById(R.id.genreHeader).performClick();
        await(() -> genres.getChildCount() == 2);
        // The clickable part of the row is found by an id from the fm.welvilin.audio.radio.podcast
        // R class, not the imported one.
        genres.getChildAt(0).findViewById(fm.welvilin.audio.radio.podcast.R.id.item_view).performClick();
        RadioBaseAdapter chart = (RadioBaseAdapter) top.getAdapter();
        // Picking the first genre leaves one station, r2, in the chart.
        await(() -> chart.getData().size() == 1 && "r2".equals(chart.getData().get(0).getRadioId()));
        assertEquals("News", ((TextView) activity.findViewById(R.id.genreName)).getText().toString());

        // The looper is idled before the next tap, so that the genre click's pending work is done
        // first.
        shadowOf(Looper.getMainLooper()).idle();
        top.getChildAt(0).performClick();
        // Robolectric records the started intent instead of launching the screen, so the radio
        // player is built here from that intent.
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WelvilinRadioActivity radio = Robolectric.buildActivity(WelvilinRadioActivity.class, player).setup().get();
        ((View) radio.findViewById(R.id.fav_btn_img).getParent()).performClick();

        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Idling after the pager moves to its second page lets the favourites fragment be added
        // before the fragment list is searched.
        shadowOf(Looper.getMainLooper()).idle();
        FavRadioFragment favourites = null;
        // If more than one fragment matches, the last one in the list is used.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FavRadioFragment) favourites = (FavRadioFragment) f;
        }
        RecyclerView list = favourites.requireView().findViewById(R.id.recyclerView);
        // One row is expected, since only r2 was favourited.
        await(() -> list.getChildCount() == 1);
        assertEquals("r2", ((RadioBaseAdapter) list.getAdapter()).getData().get(0).getRadioId());
    }
}
