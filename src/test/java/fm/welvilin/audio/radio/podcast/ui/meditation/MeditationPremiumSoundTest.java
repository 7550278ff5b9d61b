/*
 * Starts a local server before the class, points the app at it through the welvilin.server system
 * property, and drives the meditation category screen under Robolectric. The one test finds the
 * first sound flagged premium and clicks its row. It then checks that the sound is not in the
 * meditation manager's mix, that nothing plays, and that the next started activity is the payment
 * page with from set to zen_mode.
 */
package fm.welvilin.audio.radio.podcast.ui.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import fm.welvilin.audio.radio.podcast.data.model.MeditationMusic;
import standin.server.StandInServer;

/** A premium sound tapped by a user without premium opens the premium page and stays out of the mix. */
@RunWith(RobolectricTestRunner.class)
public class MeditationPremiumSoundTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the OS choose a free port; root() is then the address the app reads from the
        // system property.
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        // System properties are JVM-wide, so clearing this keeps a later class in the same JVM
        // from reading the address of a stopped server.
        System.clearProperty("welvilin.server");
        server.stop();
    }

    @Test
    public void aPremiumSoundStaysBehindThePremiumPage() throws Exception {
        MeditationCategoryActivity activity = Robolectric.buildActivity(MeditationCategoryActivity.class).setup().get();
        RecyclerView list = MeditationCategoryActivityTest.openSounds(activity);
        MeditationCategoryAdapter adapter = (MeditationCategoryAdapter) list.getAdapter();
        // Scans from index 0 for the first premium entry; if no entry is premium, get runs past
        // the end and throws IndexOutOfBoundsException, which fails the test.
        int premium = 0;
        while (!adapter.getData().get(premium).premium) premium++;
        // Copied into an effectively final local so the lambda below can capture it, since the
        // loop reassigns premium.
        int row = premium;
        // getChildAt returns null until enough rows are laid out, so this waits for at least row +
        // 1 children before the click.
        MeditationCategoryActivityTest.await(() -> list.getChildCount() > row);

        list.getChildAt(row).performClick();
        // Runs queued main-looper work so the click's effects, the mix update and the activity
        // start, happen before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        MeditationMusic sound = adapter.getData().get(row);
        // -1 from indexMusic means the sound is absent from the manager's mix.
        assertEquals(-1, activity.meditationManager.indexMusic(sound));
        assertFalse(activity.meditationManager.isPlaying());
        Intent prompt = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("fm.welvilin.audio.radio.podcast.ui.iap.PaymentActivity", prompt.getComponent().getClassName());
        assertEquals("zen_mode", prompt.getStringExtra("from"));
    }
}
