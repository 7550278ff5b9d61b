/*
 * Pays a BOX reward on the StandInServer to a signed-in user and refreshes the wallet state
 * through the store. It then walks from the reward's row in the wallet history to its detail
 * screen. The refresh is awaited before the wallet screen is built, and the detail screen is built
 * from the intent that the row's click started.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.LiveTestHost;
import standin.server.StandInServer;

/** A transaction's detail, opened from its row in the wallet's history: a BOX reward the server paid the user. */
@RunWith(RobolectricTestRunner.class)
public class WalletTransactionDetailActivityTest {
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
    public void showsTheAmountOfTheTransactionPicked() throws Exception {
        String uid = LiveTestHost.signIn("wallet-rewarded").getUid();
        // The 12.5 BOX is credited on the server side only; the app learns of it through the
        // refresh that follows.
        server.rewardBox(uid, "12.5", "listening reward");
        // blockingSubscribe holds the test until the refresh action has run through the store. The
        // wallet screen built next therefore starts from state that already holds the reward.
        LiveTestHost.component().getStoreState().transform(new wallet.state.WalletInfoStateReducer.RefreshAction(LiveTestHost.component().getDataManager())).blockingSubscribe();
        WalletDetailActivity wallet = Robolectric.buildActivity(WalletDetailActivity.class).setup().get();
        // Waits until the history shows the reward as "+ 12.5 BOX", so that the list has a row to
        // click.
        LiveTestHost.waitForText(wallet.getWindow().getDecorView(), "+ 12.5 BOX");
        ((RecyclerView) wallet.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        WalletTransactionDetailActivity screen = Robolectric.buildActivity(WalletTransactionDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();

        assertEquals("+ 12.5 BOX", ((TextView) screen.findViewById(R.id.amount)).getText().toString());
        // The receiver line must show "wallet-rewards" for this reward.
        assertEquals("wallet-rewards", ((TextView) screen.findViewById(R.id.receiver)).getText().toString());
    }
}
