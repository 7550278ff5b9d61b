/*
 * A Robolectric test of BillingRepository's subscription path against BillingClient.StandInStore,
 * which the test fills with products and purchases. The listener copies each report into the three
 * lists, and the assertions read only those lists. tearDown ends the repository's connection and
 * resets the store. This matters because getInstance keeps one repository, and the store's
 * products stay between tests.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingRepositoryTest {
    private final List<String> owned = new ArrayList<>();
    private final List<String> settled = new ArrayList<>();
    /**
     * Holds codes from both purchase-update failures and setup failures, in the order they arrive.
     */
    private final List<Integer> errors = new ArrayList<>();

    @After
    public void tearDown() {
        BillingRepository.getInstance(RuntimeEnvironment.getApplication()).endConnection();
        BillingClient.StandInStore.reset();
    }

    @Test
    public void premiumStaysUnpaidUntilTheStoreSellsItAndThenIsAcknowledged() {
        BillingRepository repository = BillingRepository.getInstance(RuntimeEnvironment.getApplication());
        // The listener is set before connecting, so no callback from setup or queries is missed.
        repository.billingUpdatesListener = new BillingRepository.BillingUpdatesListener() {
            public void onConnected() {
            }

            // Both lists are replaced on each report, not added to, so they always show the latest
            // query.
            public void onPurchasesFound(List<Purchase> purchases, List<String> acknowledgedSkus) {
                owned.clear();
                for (Purchase purchase : purchases) {
                    owned.add(purchase.getSku());
                }
                settled.clear();
                settled.addAll(acknowledgedSkus);
            }

            public void onPurchaseQueryError(String token, int errorCode) {
            }

            public void onPurchasesUpdateError(int errorCode) {
                errors.add(errorCode);
            }

            public void onSetupFailed(String message, int errorCode) {
                errors.add(errorCode);
            }
        };
        // A monthly subscription that the store can sell; the purchase flow below asks for the
        // same id.
        BillingClient.StandInStore.addProduct(new SkuDetails("welvilin.premium.month", BillingClient.SkuType.SUBS, "$1.99", "P1M", ""));

        repository.instantiateAndConnectToPlayBillingService();
        // Connecting completes on the main looper, so idling it runs the setup callback before
        // isReady is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(repository.isReady());
        assertTrue(owned.isEmpty());

        // The purchase flow cannot pay here: nothing becomes owned.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        repository.launchBillingFlow(activity, BillingClient.SkuType.SUBS, "welvilin.premium.month");
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one code, and it came from the purchase flow; setup reported no failure.
        assertEquals(List.of(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE), errors);
        repository.queryPurchasesAsync();
        // No idle follows the query, so this only confirms that the flow left nothing owned.
        assertTrue(owned.isEmpty());

        // Only the test's own purchase makes it owned; the repository acknowledges it.
        BillingClient.StandInStore.purchase("welvilin.premium.month", true);
        // The repository reports the purchase without any idling. Acknowledgement finishes only
        // when the main looper runs, so settled is still empty at first and holds the id after the
        // idle.
        assertEquals(List.of("welvilin.premium.month"), owned);
        assertTrue(settled.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("welvilin.premium.month"), settled);
    }
}
