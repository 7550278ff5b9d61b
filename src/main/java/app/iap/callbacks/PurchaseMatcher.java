/*
 * Passes a billing Purchase only when its SKU equals the given product id and its auto-renewing
 * flag equals the given flag.
 */
package app.iap.callbacks;

import android.text.TextUtils;

import io.reactivex.functions.Predicate;

public final class PurchaseMatcher<T> implements Predicate {
    public final boolean autoRenewing;
    public final String productId;

    public PurchaseMatcher(boolean autoRenewing, String productId) {
        this.autoRenewing = autoRenewing;
        this.productId = productId;
    }

    @Override
    public boolean test(Object o) {
        com.android.billingclient.api.Purchase purchase = (com.android.billingclient.api.Purchase) o;
        // TextUtils.equals counts two nulls as equal, so a null SKU matches a null productId.
        return TextUtils.equals(purchase.getSku(), productId) && autoRenewing == purchase.isAutoRenewing();
    }
}
