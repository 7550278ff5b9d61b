// Stand-in for Google Play Billing (no Play Store under Robolectric). It connects, lists only the
// products a test has put in its catalog, and owns nothing: a purchase flow answers
// BILLING_UNAVAILABLE and no purchase is found, so everything stays unpaid. Only a test's own call
// to StandInStore.purchase(...) makes a product owned.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BillingClient {
    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        StandInStore.packageName = context.getPackageName();
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        StandInStore.clients.add(this);
        handler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
        StandInStore.clients.remove(this);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            SkuDetails details = StandInStore.catalog.get(sku);
            if (details != null && details.getType().equals(params.getSkuType())) {
                found.add(details);
            }
        }
        handler.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "no store");
        handler.post(() -> listener.onPurchasesUpdated(result, null));
        return result;
    }

    /**
     * A purchase whose product is missing from the catalog is returned for either type here,
     * whereas the library returns only purchases of the requested type.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> owned = new ArrayList<>();
        for (Purchase purchase : StandInStore.owned.values()) {
            SkuDetails details = StandInStore.catalog.get(purchase.getSku());
            if (details == null || details.getType().equals(skuType)) {
                owned.add(purchase);
            }
        }
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK, ""), owned);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        Purchase purchase = StandInStore.byToken(params.getPurchaseToken());
        if (purchase != null) {
            purchase.acknowledged = true;
        }
        int code = purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        handler.post(() -> responseListener.onAcknowledgePurchaseResponse(new BillingResult(code, "")));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        Purchase purchase = StandInStore.byToken(params.getPurchaseToken());
        if (purchase != null) {
            StandInStore.owned.remove(purchase.getSku());
        }
        int code = purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        handler.post(() -> responseListener.onConsumeResponse(new BillingResult(code, ""), params.getPurchaseToken()));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * In this stub, enablePendingPurchases records nothing and build() checks neither it nor
         * the listener, whereas the library's build() throws IllegalArgumentException when either
         * is missing.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /** The stand-in store: its catalog and what is owned start empty; tests fill them. */
    public static final class StandInStore {
        static final Map<String, SkuDetails> catalog = new LinkedHashMap<>();
        static final Map<String, Purchase> owned = new LinkedHashMap<>();
        static final List<BillingClient> clients = new CopyOnWriteArrayList<>();
        static String packageName;

        private StandInStore() {
        }

        public static void addProduct(SkuDetails details) {
            catalog.put(details.getSku(), details);
        }

        /** A test's purchase: the product becomes owned and connected clients hear of it. */
        public static Purchase purchase(String sku, boolean autoRenewing) {
            Purchase purchase = new Purchase(packageName, sku, "standin-order-" + sku, "standin-token-" + sku, autoRenewing, System.currentTimeMillis());
            owned.put(sku, purchase);
            List<Purchase> list = new ArrayList<>();
            list.add(purchase);
            for (BillingClient client : clients) {
                if (client.listener != null) {
                    client.listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), list);
                }
            }
            return purchase;
        }

        public static void reset() {
            catalog.clear();
            owned.clear();
            clients.clear();
        }

        static Purchase byToken(String token) {
            for (Purchase purchase : owned.values()) {
                if (purchase.getPurchaseToken().equals(token)) {
                    return purchase;
                }
            }
            return null;
        }
    }
}
