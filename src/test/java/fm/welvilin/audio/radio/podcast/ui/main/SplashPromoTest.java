package fm.welvilin.audio.radio.podcast.ui.main;

import android.widget.ImageView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/**
 * A splash promo named by the server's config (splash_promo, which the program's start loads with the other remote-config
 * readers): the start fetches its campaign file and picture, and the next launch shows the picture on the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashPromoTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        server.runSplashPromo("summer", "7", "welvilin://ch/c1");
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    @Test
    public void promoIsFetchedThenShownOnTheSplash() throws Exception {
        ScreenHost.signIn("ada@example.com");
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "splash/7pic");
        SplashCampaignTest.await(picture::exists);
        ImageView shown = SplashCampaignTest.start().findViewById(R.id.splash_imageview);
        SplashCampaignTest.await(() -> shown.getDrawable() != null);
    }
}
