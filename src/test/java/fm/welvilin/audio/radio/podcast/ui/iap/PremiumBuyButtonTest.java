/*
 * Checks that the premium page's buy button sends a signed-out user to the login page.
 * RouteLauncher.openPremium starts the payment page, and nextStarted waits for that intent. The
 * test builds the page from it, clicks the button, and waits again for the login activity's
 * intent, then checks that intent's class and its "from" extra. The StandInServer and the
 * registered subscription product are shared by the class and are removed only after all of its
 * tests.
 */
package fm.welvilin.audio.radio.podcast.ui.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import app.deeplink.RouteLauncher;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/** The premium page's buy button (bound by NewPremiumFragment_ViewBinding) sends a signed-out user to the login half page. */
@RunWith(RobolectricTestRunner.class)
public class PremiumBuyButtonTest {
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
        // The store is reset here, once per class, so products stay registered for the whole
        // class.
        BillingClient.StandInStore.reset();
    }

    /** The next activity the app starts, waiting up to 10 s (the router and the page's loads run off the main thread). */
    private static Intent nextStarted() throws InterruptedException {
        // Waits by the wall clock: up to 10 s of real time.
        long deadline = System.currentTimeMillis() + 10_000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < deadline) {
            // Each round first runs the main looper's queued work, then takes the next recorded
            // start, if there is one.
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                // The short sleep gives background threads time to post work before the next
                // round.
                Thread.sleep(20);
            }
        }
        // Returns null if nothing started before the deadline. The caller at the first use then
        // fails when it reads the intent's component, and the second use fails on assertNotNull.
        return next;
    }

    @Test
    public void signedOutBuyOpensLogin() throws Exception {
        // A yearly subscription product registered before the page opens, so the page can find it
        // when it loads.
        BillingClient.StandInStore.addProduct(new SkuDetails("welvilin.premium.p1y.0420", BillingClient.SkuType.SUBS, "$19.99", "P1Y", "P1W"));
        RouteLauncher.openPremium(null, "test");
        Intent opened = nextStarted();
        assertEquals(PaymentActivity.class.getName(), opened.getComponent().getClassName());
        PaymentActivity page = Robolectric.buildActivity(PaymentActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.uv).performClick();
        Intent login = nextStarted();
        assertNotNull(login);
        // The login activity is compared by its class name as a string, not by a class literal.
        assertEquals("fm.welvilin.audio.radio.podcast.ui.personal.login.TranslucentFullscreenLoginActivity", login.getComponent().getClassName());
        // The page passes "premium" as the "from" extra of the login intent.
        assertEquals("premium", login.getStringExtra("from"));
    }
}
