package fm.welvilin.audio.radio.podcast.ui.personal.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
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

/** Receive, opened from the wallet's detail page: the user's wallet address as text and as a QR code. */
@RunWith(RobolectricTestRunner.class)
public class WalletReceiveActivityTest {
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
    public void showsTheWalletAddressAndItsQrCode() throws Exception {
        String uid = LiveTestHost.signIn("wallet-receiver").getUid();
        // the wallet info as the detail page's refresh loads it
        LiveTestHost.component().getStoreState().transform(new wallet.state.WalletInfoStateReducer.RefreshAction(LiveTestHost.component().getDataManager())).blockingSubscribe();
        WalletDetailActivity wallet = Robolectric.buildActivity(WalletDetailActivity.class).setup().get();
        wallet.findViewById(R.id.receive).performClick();
        WalletReceiveActivity screen = Robolectric.buildActivity(WalletReceiveActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();

        assertEquals("wallet-" + uid, ((TextView) screen.findViewById(R.id.qr_text)).getText().toString());
        assertEquals("Send only BOX to this address.", ((TextView) screen.findViewById(R.id.note)).getText().toString());
        assertNotNull(((BitmapDrawable) ((ImageView) screen.findViewById(R.id.qr_icon)).getDrawable()).getBitmap());
    }
}
