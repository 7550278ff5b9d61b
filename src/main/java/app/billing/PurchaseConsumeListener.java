/*
 * Receives the billing library's answer after a purchase is consumed. On a success code it adds
 * the purchase's SKU to a shared list and passes the purchase token and response code to the
 * repository's updates listener.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import java.util.List;

public final class PurchaseConsumeListener implements ConsumeResponseListener {
    public final Purchase purchase;
    public final BillingRepository callback;
    public final List skus;

    public PurchaseConsumeListener(Purchase purchase, BillingRepository callback, List skus) {
        this.purchase = purchase;
        this.callback = callback;
        this.skus = skus;
    }

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        // Response code 0 is the library's OK value. On any other code nothing is recorded or
        // reported.
        if (billingResult.getResponseCode() == 0) {
            skus.add(purchase.getSku());
            BillingRepository.BillingUpdatesListener listener = callback.billingUpdatesListener;
            if (listener != null) {
                listener.onPurchaseQueryError(purchaseToken, billingResult.getResponseCode());
            }
        }
    }
}
