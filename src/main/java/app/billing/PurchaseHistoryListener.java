/*
 * Receives the result of acknowledging one purchase, then reports the gathered SKUs to the
 * repository's updates listener. The report is sent whatever the response code is; only a success
 * adds this purchase's SKU to the acknowledged list.
 */
package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PurchaseHistoryListener implements AcknowledgePurchaseResponseListener {
    public final Purchase purchase;
    public final BillingRepository callback;
    public final List skus;
    public final List purchasedSkus;

    public PurchaseHistoryListener(Purchase purchase, BillingRepository callback, List skus, List purchasedSkus) {
        this.purchase = purchase;
        this.callback = callback;
        this.skus = skus;
        this.purchasedSkus = purchasedSkus;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            skus.add(purchase.getSku());
        }
        BillingRepository.BillingUpdatesListener listener = callback.billingUpdatesListener;
        if (listener != null) {
            // purchasedSkus goes out as a snapshot copy made by toList. skus goes out as the same
            // list instance that other callbacks sharing it keep appending to.
            listener.onPurchasesFound(CollectionsKt.toList(purchasedSkus), skus);
        }
    }
}
