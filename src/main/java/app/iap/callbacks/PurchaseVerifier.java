/*
 * Turns a billing Purchase into a request that posts it to the server. It first logs an "iap_ret"
 * event with the order id. It then builds a parameter map from the purchase and adds or removes
 * entries. It returns the API stream mapped through PurchasePairFunction, tagged 0 for
 * subscriptions and 1 for in-app purchases.
 */
package app.iap.callbacks;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;

import fm.welvilin.audio.radio.podcast.data.iap.WelviLinPurchase;
import fm.welvilin.audio.radio.podcast.ui.iap.BasePaymentFragment;

import java.util.HashMap;
import java.util.List;

import io.reactivex.functions.Function;
import unnamed.PurchasePairFunction;

public final class PurchaseVerifier<T, R> implements Function {
    public final BasePaymentFragment fragment;
    public final String source;
    public final String purchaseType;
    public final List<String> subscriptionSkus;
    public final boolean subscription;

    public PurchaseVerifier(BasePaymentFragment fragment, String source, String purchaseType, List<String> subscriptionSkus, boolean subscription) {
        this.fragment = fragment;
        this.source = source;
        this.purchaseType = purchaseType;
        this.subscriptionSkus = subscriptionSkus;
        this.subscription = subscription;
    }

    @Override
    public Object apply(Object o) {
        Purchase purchase = (Purchase) o;
        fragment.pageTracker.analytics.logTimedEvent("iap_ret", source, purchase.getOrderId(), 0L);
        HashMap<String, Object> params = WelviLinPurchase.fromPurchase(purchase).toMap();
        String mPromoCode = this.fragment.getPromoCode();
        // An "inapp" purchase type drops the auto_renewing entry that the map built from the
        // purchase carries.
        if (TextUtils.equals(purchaseType, "inapp")) {
            params.remove("auto_renewing");
        }
        // promo_code is sent only when the fragment's promo code is neither null nor empty.
        if (!TextUtils.isEmpty(mPromoCode)) {
            params.put("promo_code", mPromoCode);
        }
        // The value is 0 only when the purchase is unacknowledged and its SKU is not in
        // subscriptionSkus. For example, an unacknowledged purchase whose SKU is in the list still
        // sends 1.
        params.put("acknowledgement_state", (!purchase.isAcknowledged() && !subscriptionSkus.contains(purchase.getSku())) ? 0 : 1);
        params.put("developer_payload", purchase.getDeveloperPayload());
        // The endpoint is chosen by the subscription flag, not by purchaseType, so the two are set
        // separately.
        return subscription ? fragment.getDataManager().welvilinApi.postSubPurchase(params).map(new PurchasePairFunction<>(0, purchase)) : fragment.getDataManager().welvilinApi.postInappPurchase(params).map(new PurchasePairFunction<>(1, purchase));
    }
}
