/*
 * Drives a refused wallet transfer end to end against one StandInServer started for the class.
 * Before the test, remote config values are set on the server and its root is put in the
 * welvilin.server system property; after it, both are undone and the server stops. The test opens
 * the send screen through WalletSendActivityTest's helpers and submits. It then pumps the main
 * looper until the expected toast appears, and finally checks the screen and both balances on the
 * server.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.LiveTestHost;
import standin.server.StandInServer;

/** Send, with an amount the wallet's balance does not cover with its fee: the server refuses it (code 1), the screen says so and stays, no balance changes. */
@RunWith(RobolectricTestRunner.class)
public class WalletSendRefusedTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start(0);
        // These remote config values go onto the server before any screen opens, so they are
        // already in place when the send screen starts.
        server.setRemoteConfig("wallet_menu_switch", "3");
        server.setRemoteConfig("wallet_box_send_enable", "true");
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    @Test
    public void anAmountTheBalanceDoesNotCoverIsRefused() throws Exception {
        String payee = LiveTestHost.signIn("wallet-payee2").getUid();
        WalletSendActivity send = WalletSendActivityTest.openSend(server, "wallet-payer2");
        String payer = LiveTestHost.component().getStoreState().getAccount().getUid();

        // The recipient is written as "wallet-" followed by the payee's uid. The amount 25 is more
        // than the payer's 20 BOX checked below, so the transfer must fail.
        WalletSendActivityTest.send(send, "wallet-" + payee, "25");
        // The expected toast is the wallet_request_failed text formatted with code 1.
        String refused = send.getString(R.string.wallet_request_failed, 1);
        // Runs at most 100 rounds, each sleeping 50 ms of real time and running 50 ms of
        // main-looper time, so about 5 s of sleep in all. It leaves early as soon as the latest
        // toast matches.
        for (int i = 0; i < 100 && !refused.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Asserted again after the loop because the loop can also end on its count without
        // failing.
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());
        assertEquals("20", server.walletBalance(payer, "BOX"));
        assertEquals("0", server.walletBalance(payee, "BOX"));
    }
}
