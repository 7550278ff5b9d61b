/*
 * Signs in a user, loads the wallet info into the store, opens the wallet detail page and taps its
 * receive button, then builds the receive screen from the Intent that tap started. It checks the
 * address text, the note and that the QR image holds a bitmap, then saves a PNG of the screen
 * under target. It then checks three actions: Copy and a tap on the address each put the address
 * on the clipboard, and Share starts a chooser whose wrapped Intent carries the address as
 * EXTRA_TEXT. NATIVE graphics mode is set for the class so the views are drawn with real pixels
 * for the bitmap and the PNG.
 */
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

/** Receive, opened from the wallet's detail page: the user's wallet address as text and as a QR code; Copy, a tap on the address and Share. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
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

        // The shown address is "wallet-" followed by the signed-in user's uid.
        assertEquals("wallet-" + uid, ((TextView) screen.findViewById(R.id.qr_text)).getText().toString());
        assertEquals("Send only BOX to this address.", ((TextView) screen.findViewById(R.id.note)).getText().toString());
        // The cast requires the QR view's drawable to be a BitmapDrawable; a non-null bitmap shows
        // a code was drawn.
        assertNotNull(((BitmapDrawable) ((ImageView) screen.findViewById(R.id.qr_icon)).getDrawable()).getBitmap());
        standin.host.ProgramStart.savePng(screen.getWindow().getDecorView(), new java.io.File("target/wallet-receive.png"));

        // Copy copies the address (with its toast), and so does a tap on the address; Share shares it
        android.content.ClipboardManager clipboard = screen.getSystemService(android.content.ClipboardManager.class);
        screen.findViewById(R.id.copy).performClick();
        assertEquals("wallet-" + uid, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Idles so the toast that Copy shows is posted before its text is read on the next line.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.afp), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Clears the clipboard so the next assert proves the address tap copied again, rather than
        // passing on the earlier copy.
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("", ""));
        Thread.sleep(400); // the page's clicks are throttled to one in 300 ms
        screen.findViewById(R.id.qr_text).performClick();
        assertEquals("wallet-" + uid, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Thread.sleep(400);
        screen.findViewById(R.id.share).performClick();
        // Share starts a chooser Intent, and the Intent being shared sits inside it under
        // EXTRA_INTENT.
        android.content.Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals("wallet-" + uid, ((android.content.Intent) chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT)).getStringExtra(android.content.Intent.EXTRA_TEXT));
    }
}
