/*
 * Signs in a user, loads the wallet info into the app's store with a RefreshAction, opens the
 * wallet screen and waits until "+ 0 BOX" is drawn. It then checks that the coin and diamond
 * balances both read "0" and that clicking the invite-code row shows an InviteCodeDialog. The
 * StandInServer is started once for the class with its root set as the welvilin.server property,
 * and both are undone after.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.LiveTestHost;
import app.wallet.dialog.InviteCodeDialog;
import standin.server.StandInServer;

/** The wallet: the live balances from the server, the missions, and the invite-code row opening its dialog. */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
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
    public void showsBalancesAndOpensTheInviteCodeDialog() throws Exception {
        LiveTestHost.signIn("wallet-user");
        // the wallet's rows answer once the wallet info is loaded (WalletDetailActivity's refresh)
        LiveTestHost.component().getStoreState().transform(new wallet.state.WalletInfoStateReducer.RefreshAction(LiveTestHost.component().getDataManager())).blockingSubscribe();
        WalletActivity screen = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // Waits for the text instead of idling a fixed time, since the balances arrive from the
        // server asynchronously.
        LiveTestHost.waitForText(screen.getWindow().getDecorView(), "+ 0 BOX");
        assertEquals("0", ((TextView) screen.findViewById(R.id.coin_balance)).getText().toString());
        assertEquals("0", ((TextView) screen.findViewById(R.id.diamond_balance)).getText().toString());

        screen.findViewById(R.id.zm).performClick(); // the invite-code row (input_invite_code, under its short id)
        // ShadowDialog.getLatestDialog returns the most recently created dialog, so its type and
        // its showing state are both checked.
        assertTrue(ShadowDialog.getLatestDialog() instanceof InviteCodeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
