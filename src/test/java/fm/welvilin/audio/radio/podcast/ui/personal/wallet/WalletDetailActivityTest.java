package fm.welvilin.audio.radio.podcast.ui.personal.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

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
import java.util.concurrent.CountDownLatch;

import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.LiveTestHost;
import standin.server.StandInServer;

/**
 * The wallet's own page (/app/wallet/detail): opened while the wallet info is slow to come, the history waits for it;
 * a wallet link opens it on the link's tab.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletDetailActivityTest {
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
    public void theHistoryWaitsForTheWalletInfo() throws Exception {
        String uid = LiveTestHost.signIn("wallet-slow-info").getUid();
        server.rewardBox(uid, "12.5", "listening reward");
        CountDownLatch balances = new CountDownLatch(1);
        server.holdAnswers("GET", "boxwallet/v2/balance", balances);
        RouteLauncher.openRawPath("/app/wallet/detail");
        WalletDetailActivity page = Robolectric.buildActivity(WalletDetailActivity.class,
                WalletLoginActivityTest.nextStarted((WelviLinApplication) RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        // the wallet info cannot come yet: a history bound now would have no wallet address to tell sent from received
        for (int i = 0; i < 30 && rows.getChildCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        balances.countDown();
        LiveTestHost.waitForText(page.getWindow().getDecorView(), "+ 12.5 BOX");
        assertEquals("+ 12.5 BOX", ((TextView) rows.getChildAt(0).findViewById(R.id.amount)).getText().toString());
    }

    /** A signed-in user's wallet link, as MainActivity hands it to DeepLinkRouter, opens the page on the tab the link names. */
    @Test
    public void aWalletLinkOpensThePageOnItsTab() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        LiveTestHost.signIn("wallet-link");
        app.getComponent().getDeepLinkRouter().handleUri(Uri.parse("https://www.audioapp.example/wallet?wallet_tab=ETH"), "", "dl", "dl");
        Intent started = WalletLoginActivityTest.nextStarted(app);
        assertEquals(WalletDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("ETH", Robolectric.buildActivity(WalletDetailActivity.class, started).setup().get().getTitle().toString());
    }
}
