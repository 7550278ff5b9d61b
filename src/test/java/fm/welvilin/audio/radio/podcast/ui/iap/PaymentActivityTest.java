/*
 * Checks that a paid channel's payment page shows the channel's price and still shows it after the
 * pay button is clicked. The test starts a StandInServer and hands its root to the app through the
 * "welvilin.server" property. It then registers a product with BillingClient.StandInStore, builds
 * the channel from JSON, and opens the page through RouteLauncher. Robolectric records the started
 * activity instead of creating it, so the test builds the page from that recorded intent. The
 * store is reset after each test so that registered products do not carry over.
 */
package fm.welvilin.audio.radio.podcast.ui.iap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.net.GsonUtil;
import standin.server.StandInServer;

/** A paid channel's payment page: it shows the channel's price; the store can't sell, so it stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start(0);
        // Set before any page opens so the app sends its requests to this server.
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared so that later classes in the same JVM do not reach a stopped server.
        System.clearProperty("welvilin.server");
        server.stop();
    }

    @After
    public void resetStore() {
        BillingClient.StandInStore.reset();
    }

    @Test
    public void paidChannelShowsItsPriceAndPayingLeavesItLocked() {
        // The product id "ch.c7.once" matches the product_id in the channel's payment_info below,
        // which ties this price to the channel.
        BillingClient.StandInStore.addProduct(new SkuDetails("ch.c7.once", BillingClient.SkuType.INAPP, "$4.99", "", ""));
        // Parsing with the app's own Gson maps field names such as internal_product_id and
        // payment_info the same way the app does.
        Channel paid = GsonUtil.Companion.getGson().fromJson("{\"cid\":\"c7\",\"title\":\"Paid\",\"internal_product_id\":\"ch.c7\","
                + "\"payment_info\":{\"premium\":true,\"products\":[{\"payment_type\":\"iap\",\"product_id\":\"ch.c7.once\","
                + "\"device_type\":\"android\"}]}}", Channel.class);
        RouteLauncher.openChannelPaymentDefault(paid);
        // getNextStartedActivity removes and returns the intent the router started, so each
        // started page can be read only once.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), opened.getComponent().getClassName());

        // setup runs the create, start and resume steps, and idling then runs the posted work that
        // fills in pay_status.
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView status = activity.findViewById(R.id.pay_status);
        assertEquals("$4.99", status.getText().toString());

        activity.findViewById(R.id.aa2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both checks expect the same price, which shows the click did not turn the page into a
        // paid state.
        assertEquals("$4.99", status.getText().toString());
    }
}
