/*
 * Turns one billing Purchase into a server post. It logs an "iap_ret" analytics event with the
 * order id, builds a parameter map from WelviLinPurchase, adjusts that map, and returns the
 * apiService call mapped through PurchaseResultPairer. The isSubscription flag picks
 * postSubPurchase with pairer tag 0, or postInappPurchase with tag 1. This choice is independent
 * of purchaseType, which only decides whether auto_renewing is dropped.
 */
package app.main.rx;

import android.text.TextUtils;

import fm.welvilin.audio.radio.podcast.data.iap.WelviLinPurchase;
import fm.welvilin.audio.radio.podcast.ui.main.WelcomeActivity;

import java.util.HashMap;
import java.util.List;

import unnamed.PurchaseResultPairer;

public final class PurchasePostMapper<T, R> implements io.reactivex.functions.Function {
    public final WelcomeActivity activity;
    public final boolean isSubscription;
    public final List productIds;
    public final String purchaseType;
    public final String source;

    public PurchasePostMapper(WelcomeActivity welcomeActivity, String str, String str2, List list, boolean z) {
        this.activity = welcomeActivity;
        this.source = str;
        this.purchaseType = str2;
        this.productIds = list;
        this.isSubscription = z;
    }

    @Override
    public Object apply(Object obj) {
        com.android.billingclient.api.Purchase purchase = (com.android.billingclient.api.Purchase) obj;
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(purchase, "purchase");
        this.activity.analyticsLogger.analytics.logEventWithValue("iap_ret", this.source, purchase.getOrderId(), 0L);
        HashMap<String, Object> map = WelviLinPurchase.fromPurchase(purchase).toMap();
        // For the "inapp" type the auto_renewing key is removed. TextUtils.equals treats two nulls
        // as equal, so a null purchaseType keeps the key.
        if (TextUtils.equals(this.purchaseType, "inapp")) {
            map.remove("auto_renewing");
        }
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) map, "params");
        // Set to 1 when the purchase is acknowledged or productIds contains its sku, otherwise 0.
        map.put("acknowledgement_state", Integer.valueOf((purchase.isAcknowledged() || this.productIds.contains(purchase.getSku())) ? 1 : 0));
        // The developer payload is added after the acknowledgement state, so these two keys
        // override any same-named entries that toMap produced.
        map.put("developer_payload", purchase.getDeveloperPayload());
        return this.isSubscription ? this.activity.getDataManager().apiService.postSubPurchase(map).map(new PurchaseResultPairer(0, purchase)) : this.activity.getDataManager().apiService.postInappPurchase(map).map(new PurchaseResultPairer(1, purchase));
    }
}
