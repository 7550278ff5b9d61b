/*
 * Follows the wallet_login_email link through the app's DeepLinkRouter to WalletLoginActivity,
 * waits for that screen to sign in and finish, and checks that the store now holds a real email
 * account. It then rewards that account 12.5 BOX on the StandInServer, refreshes the wallet info
 * into the store and opens /app/wallet/detail, expecting the balance and the "wallet-"-prefixed
 * uid. The nextStarted helper here is also what the other wallet tests use to pick up activities
 * started through routes.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;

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

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.live.LiveTestHost;
import standin.server.StandInServer;

/** The wallet's sign-in, opened by the email sign-in's link: it signs in to that account, whose wallet then shows its balance on the wallet's card. */
@RunWith(RobolectricTestRunner.class)
public class WalletLoginActivityTest {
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

    /** The next activity the app starts: a route's navigation may pass ARouter's interceptors on another thread first (up to 10 s). */
    static Intent nextStarted(WelviLinApplication app) throws InterruptedException {
        // Each of up to 100 rounds sleeps 100 ms and idles the main looper so a navigation posted
        // back to it can start; null is returned if nothing was started in that time.
        Intent started = shadowOf(app).getNextStartedActivity();
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void theEmailLinkSignsInAndTheWalletShowsItsBalance() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        // The assert requires handleUri to report the link as handled; the email in the query is
        // the account the login screen signs in.
        assertTrue(app.getComponent().getDeepLinkRouter().handleUri(
                Uri.parse("https://www.audioapp.example/wallet_login_email?email=ada-wallet@example.com"), "", "dl", "dl"));
        Intent started = nextStarted(app);
        assertNotNull(started);
        WalletLoginActivity login = Robolectric.buildActivity(WalletLoginActivity.class, started).setup().get();
        // The login screen finishes itself after sign-in, so finishing ends the polling; loggedIn
        // then tells a success apart from an early exit.
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(login.loggedIn);
        Account account = app.getComponent().getStoreState().getAccount();
        assertTrue(account.isRealLogin());
        assertEquals("email", account.getProvider());

        // The reward comes after sign-in because it needs the new account's uid.
        server.rewardBox(account.getUid(), "12.5", "listening reward");
        // the wallet info as the detail page's refresh loads it (its history rows read it)
        app.getComponent().getStoreState().transform(new wallet.state.WalletInfoStateReducer.RefreshAction(app.getComponent().getDataManager())).blockingSubscribe();
        ARouter.getInstance().build("/app/wallet/detail").navigation();
        WalletDetailActivity wallet = Robolectric.buildActivity(WalletDetailActivity.class, nextStarted(app)).setup().get();
        List<String> texts = LiveTestHost.waitForText(wallet.getWindow().getDecorView(), "12.5 BOX");
        assertTrue(texts.toString(), texts.contains("12.5 BOX"));
        // The expected wallet address is the account's uid prefixed with "wallet-", the form every
        // wallet test here checks.
        assertTrue(texts.toString(), texts.contains("wallet-" + account.getUid()));
    }
}
