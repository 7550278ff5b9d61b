package fm.welvilin.audio.radio.podcast.ui.iap;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;

import app.deeplink.AppUtils;
import app.di.component.AppGraph;
import app.lifecycle.ComponentLocator;
import app.store.reducers.RootStore;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** The premium page: the plans carry the store's prices; the billing stand-in answers unpaid, so the user stays free. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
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

    @After
    public void clearStore() {
        BillingClient.StandInStore.reset();
    }

    @Test
    public void premiumPageShowsTheStorePricesAndLeavesTheUserUnpaid() throws Exception {
        String[] skus = {"welvilin.premium.p1m.0420", "welvilin.premium.p3m.0420", "welvilin.premium.p1y.0420",
                "welvilin.premium.pro.p1m.0420", "welvilin.premium.pro.p3m.0420", "welvilin.premium.pro.p1y.0420"};
        for (String sku : skus) {
            BillingClient.StandInStore.addProduct(new SkuDetails(sku, BillingClient.SkuType.SUBS,
                    sku.contains("p1y") ? "$29.99" : "$4.99", sku.contains("p1y") ? "P1Y" : "P1M", sku.contains("p1y") ? "P7D" : ""));
        }
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        for (int i = 0; i < 200 && !String.valueOf(ProgramStart.texts(activity)).contains("$29.99"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(String.valueOf(ProgramStart.texts(activity)).contains("$29.99 / year"));
        RootStore store = (RootStore) AppGraph.of(ComponentLocator.getComponent()).get(RootStore.class);
        assertFalse(AppUtils.isPremium(store.getUserProperties()));
    }
}
