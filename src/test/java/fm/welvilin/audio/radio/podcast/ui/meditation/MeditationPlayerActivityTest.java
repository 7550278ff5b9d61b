/*
 * Builds MeditationPlayerActivity directly, waits for the two mixes from the server, and opens the
 * mix row with its button. It then taps the premium mix and the free mix. The MeditationManager
 * comes from the app graph, so its playing state and indexMusic show what entered the mix. The
 * premium index is taken from the first mix's flag, and the other index is treated as free.
 */
package fm.welvilin.audio.radio.podcast.ui.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.di.component.AppGraph;
import app.lifecycle.ComponentLocator;
import fm.welvilin.audio.radio.podcast.data.model.MeditationCombination;
import fm.welvilin.audio.radio.podcast.data.model.MeditationMusic;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.meditation.manager.MeditationManager;
import standin.server.StandInServer;

/** The mixes from the server: a free mix plays at a tap; a premium mix stays out of the mix for a free user and opens the premium page. */
@RunWith(RobolectricTestRunner.class)
public class MeditationPlayerActivityTest {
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
     * Same polling as the category test: at most 300 rounds of 50 ms looper time plus 20 ms of
     * real sleep, then a failing assert.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void freeMixPlaysAndPremiumMixStaysBehindItsGate() throws Exception {
        MeditationPlayerActivity activity = Robolectric.buildActivity(MeditationPlayerActivity.class).setup().get();
        MeditationCombinationAdapter adapter = activity.combinationAdapter;
        RecyclerView mixRow = activity.findViewById(R.id.combinationRecyclerView);
        // Two children means both mixes from the server are bound in the row.
        await(() -> mixRow.getChildCount() == 2);
        // with the mixes loaded, the Mixes button shows and opens the mix row
        android.view.View mixesButton = activity.findViewById(R.id.combinationButton);
        await(() -> mixesButton.isShown() && mixesButton.getWidth() > 0);
        // Back is pressed first so the row ends up hidden whatever state it opened in; the button
        // tap that follows must then be what shows it.
        activity.onBackPressed(); // the mix row, if it showed by itself, slides away
        await(() -> activity.findViewById(R.id.combinationView).getVisibility() != android.view.View.VISIBLE);
        mixesButton.performClick();
        await(() -> activity.findViewById(R.id.combinationView).getVisibility() == android.view.View.VISIBLE);
        MeditationManager manager = (MeditationManager) AppGraph.of(ComponentLocator.getComponent()).get(MeditationManager.class);
        List<MeditationCombination> mixes = adapter.getData();
        // If mix 0 is premium, premium is 0 and 1 - premium is 1; otherwise premium is 1 and the
        // free mix is 0. For example, data [free, premium] gives premium = 1 and free = 0.
        int premium = mixes.get(0).getPremium() ? 0 : 1;

        mixRow.getChildAt(premium).performClick();
        // idle runs work already posted to the main looper without advancing its clock. That is
        // enough for the click's handling, and it leaves no time for delayed playback to start.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isPlaying());
        // For a free user, the premium tap starts PaymentActivity with the extra from set to
        // zen_mode.
        Intent prompt = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("fm.welvilin.audio.radio.podcast.ui.iap.PaymentActivity", prompt.getComponent().getClassName());
        assertEquals("zen_mode", prompt.getStringExtra("from"));
        // indexMusic gives -1 for music in no slot, so none of the premium mix's items entered the
        // mix.
        for (MeditationMusic music : mixes.get(premium).getMeditationItemList()) {
            assertEquals(-1, manager.indexMusic(music));
        }

        mixRow.getChildAt(1 - premium).performClick();
        await(manager::isPlaying);
        // The free mix's first item takes slot 0, since nothing else is in the mix.
        assertEquals(0, manager.indexMusic(mixes.get(1 - premium).getMeditationItemList().get(0)));
    }
}
