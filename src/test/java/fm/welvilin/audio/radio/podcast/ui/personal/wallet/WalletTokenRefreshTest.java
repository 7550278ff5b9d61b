/*
 * Checks the wallet sign-in route for a user who is already signed in, against a StandInServer
 * whose root sits in the welvilin.server property for the class. The route is opened and the login
 * screen is built from the intent it started. The main looper is then pumped until that screen
 * finishes, after which the stored account and the next started screen are checked.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;

import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.live.LiveTestHost;
import standin.server.StandInServer;

/** The wallet's sign-in, opened by a signed-in user (the Personal tab's row): the account gets its wallet token and the wallet's own page opens. */
@RunWith(RobolectricTestRunner.class)
public class WalletTokenRefreshTest {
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

    @Test
    public void aSignedInUserGetsTheWalletTokenAndGoesOnToTheWalletsPage() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        LiveTestHost.signIn("wallet-owner");
        RouteLauncher.openRawPath("/app/wallet/login");
        // WalletLoginActivityTest.nextStarted supplies the intent the route just started. setup()
        // then runs the login screen through its start-up.
        WalletLoginActivity login = Robolectric.buildActivity(WalletLoginActivity.class, WalletLoginActivityTest.nextStarted(app)).setup().get();
        // Runs at most 100 rounds of 100 ms sleep plus 100 ms of looper time, about 10 s. It stops
        // early once the login screen is finishing.
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Account account = app.getComponent().getStoreState().getAccount();
        // The wallet token must be the account's access token with "box-" in front; for example,
        // access token "abc" gives "box-abc".
        assertEquals("box-" + account.getAccessToken(), account.getBoxAccessToken());
        // Asked again after the login screen has finished, the helper must yield the wallet detail
        // screen's intent.
        Intent next = WalletLoginActivityTest.nextStarted(app);
        assertNotNull(next);
        assertEquals(WalletDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
