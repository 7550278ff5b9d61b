/*
 * Signs in a user with no coins, opens the coin screen and waits for its product prices. It then
 * taps recharge on a list row and checks for a toast and a balance still at "0". Last, a tap on
 * the footer's email row must start a chooser wrapping an ACTION_SENDTO intent.
 */
package fm.welvilin.live.ui.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.LiveTestHost;
import standin.server.StandInServer;

/** Coins: the coin page shows the balance and the products; a recharge meets the unpaid billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyLiveCoinActivityTest {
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
    public void showsBalanceAndProductsAndRechargeStaysUnpaid() throws Exception {
        LiveTestHost.signIn("coin-user");
        MyLiveCoinActivity screen = Robolectric.buildActivity(MyLiveCoinActivity.class).setup().get();
        // "$8.99" is waited for as the sign that the products have loaded; "100" and "$0.99" must
        // then be on screen too.
        List<String> texts = LiveTestHost.waitForText(screen.getWindow().getDecorView(), "$8.99");
        assertTrue(texts.contains("100"));
        assertTrue(texts.contains("$0.99"));
        // The header's coin text shows the new user's balance of 0.
        assertEquals("0", ((android.widget.TextView) screen.headerView.findViewById(R.id.coin)).getText().toString());

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        View row = list.getLayoutManager().findViewByPosition(1);
        // Taps the recharge button inside the row at position 1, not the row itself.
        row.findViewById(R.id.recharge).performClick();
        // Runs the main looper for up to 5 s so the purchase attempt can finish; the returned
        // texts are not used.
        LiveTestHost.waitForText(screen.getWindow().getDecorView(), "-");
        assertEquals(screen.getString(R.string.mu), ShadowToast.getTextOfLatestToast());
        // The balance stays 0 after the failed recharge.
        assertEquals("0", ((android.widget.TextView) screen.headerView.findViewById(R.id.coin)).getText().toString());
        // The footer's e-mail row opens the mail chooser
        screen.footerView.findViewById(R.id.email_layout).performClick();
        // The started intent is a chooser, and the mail intent sits in its EXTRA_INTENT extra.
        android.content.Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals(android.content.Intent.ACTION_SENDTO, mail.getAction());
    }
}
