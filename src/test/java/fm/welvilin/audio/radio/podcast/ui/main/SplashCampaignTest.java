/*
 * Checks a splash campaign over three launches of MainActivity, each built straight from a
 * launcher intent. After sign-in, the test waits until remote config carries discover_promo. The
 * first launch downloads the picture. The second only drops its splash, with no popup. The third
 * shows the discover popup with the picture loaded. Then the stored picture is compared byte for
 * byte with the server's file.
 */
package fm.welvilin.audio.radio.podcast.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/**
 * A splash campaign named by the server's config: one start fetches its file and picture, the next adopts it, and
 * the one after shows it over the main screen once the splash closes.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashCampaignTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        // The campaign is registered before the property is set, so it is in place before any test
        // signs in or starts an activity.
        server.runSplashCampaign("spring", "3", "welvilin://ch/c1");
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    /**
     * Polls at most 150 rounds, each advancing the main looper 100 ms and sleeping 20 ms so
     * background threads can deliver. That is at most 15 s of looper time. The final assert fails
     * the test if done never became true.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static MainActivity start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup runs create, start, resume and visible, so the returned activity is already laid
        // out.
        return Robolectric.buildActivity(MainActivity.class, launcher.setClass(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
    }

    @Test
    public void campaignIsFetchedThenShownOverTheMainScreen() throws Exception {
        ScreenHost.signIn("ada@example.com");
        await(() -> !FirebaseRemoteConfig.getInstance().getString("discover_promo").isEmpty());
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "splash/3pic");
        start();
        await(picture::exists);
        MainActivity second = start();
        // The splash fragment leaving the view tree marks the splash as closed; only after that
        // does the missing popup mean anything.
        await(() -> second.findViewById(R.id.splash_fragment) == null);
        assertTrue(second.getMDiscoverPopup() == null);

        MainActivity third = start();
        // Only the third start shows the campaign adopted by the second.
        await(() -> third.getMDiscoverPopup() != null && third.getMDiscoverPopup().materialDialog.isShowing());
        ImageView promo = third.getMDiscoverPopup().getCustomView().findViewById(R.id.ajr);
        assertNotNull(promo.getDrawable());
        // the picture is stored as the server sent it (legacy graphics would take any bytes as an image)
        assertArrayEquals(new java.net.URL(server.root() + "media/splash_spring_3.png").openStream().readAllBytes(), java.nio.file.Files.readAllBytes(picture.toPath()));
    }
}
