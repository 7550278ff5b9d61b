package fm.welvilin.audio.radio.podcast.ui.personal.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.LiveTestHost;
import standin.server.StandInServer;

/**
 * Send, opened from the wallet's detail page (its send button, on while the wallet_box_send_enable switch
 * is rolled out): an amount sent to another user's wallet leaves the sender's balance with its fee, reaches
 * the receiver's and is listed in the sender's history.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletSendActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start(0);
        server.setRemoteConfig("wallet_menu_switch", "3");
        server.setRemoteConfig("wallet_box_send_enable", "true");
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    /** The detail page openSend came from. */
    static ActivityController<WalletDetailActivity> detail;

    /** The sender signed in with 20 BOX rewarded; the send screen as the detail page's send button opens it. */
    static WalletSendActivity openSend(StandInServer server, String sender) throws Exception {
        String uid = LiveTestHost.signIn(sender).getUid();
        server.rewardBox(uid, "20", "listening reward");
        // the wallet info as the detail page's refresh loads it (its history rows read it)
        LiveTestHost.component().getStoreState().transform(new wallet.state.WalletInfoStateReducer.RefreshAction(LiveTestHost.component().getDataManager())).blockingSubscribe();
        for (int i = 0; i < 100 && !LiveTestHost.component().getRemoteConfigRepository().isEnabled("wallet_box_send_enable"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        detail = Robolectric.buildActivity(WalletDetailActivity.class).setup();
        List<String> texts = LiveTestHost.waitForText(detail.get().getWindow().getDecorView(), "20 BOX");
        assertTrue(texts.toString(), texts.contains("20 BOX"));
        assertTrue(detail.get().findViewById(R.id.send).isEnabled());
        detail.get().findViewById(R.id.send).performClick();
        WalletSendActivity send = Robolectric.buildActivity(WalletSendActivity.class,
                WalletLoginActivityTest.nextStarted((WelviLinApplication) RuntimeEnvironment.getApplication())).setup().get();
        texts = LiveTestHost.waitForText(send.getWindow().getDecorView(), "Fee: 0.01 BOX");
        assertTrue(texts.toString(), texts.contains("Balance: 20 BOX"));
        return send;
    }

    /** Fills the form, taps send and confirms the fee the server quoted. */
    static void send(WalletSendActivity send, String to, String amount) throws Exception {
        ((EditText) send.findViewById(R.id.receiver)).setText(to);
        ((EditText) send.findViewById(R.id.amount)).setText(amount);
        ((EditText) send.findViewById(R.id.note)).setText("for the new mic");
        send.findViewById(R.id.send).performClick();
        Dialog dialog = null;
        for (int i = 0; i < 100 && !(dialog instanceof AlertDialog && dialog.isShowing()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            dialog = ShadowDialog.getLatestDialog();
        }
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theAmountReachesTheOtherWalletAndTheHistoryListsIt() throws Exception {
        String payee = LiveTestHost.signIn("wallet-payee").getUid();
        WalletSendActivity send = openSend(server, "wallet-payer");
        String payer = LiveTestHost.component().getStoreState().getAccount().getUid();

        send(send, "wallet-" + payee, "5");
        for (int i = 0; i < 100 && !send.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(send.isFinishing());
        assertEquals("14.95", server.walletBalance(payer, "BOX")); // 20 - 5 - the fee, 0.05
        assertEquals("5", server.walletBalance(payee, "BOX"));

        detail.pause().resume(); // back on the detail page
        List<String> texts = LiveTestHost.waitForText(detail.get().getWindow().getDecorView(), "- 5 BOX");
        assertTrue(texts.toString(), texts.contains("- 5 BOX"));
        assertTrue(texts.toString(), texts.contains("14.95 BOX"));
    }
}
