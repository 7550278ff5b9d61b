/*
 * Keeps one shared Play Billing client for the app and routes its callbacks to two optional
 * listeners. A caller first connects with instantiateAndConnectToPlayBillingService or
 * startConnection. Once setup succeeds, onBillingSetupFinished notifies both listeners and then
 * queries owned purchases. Product details fetched by querySkuDetailsAsync are cached by sku, and
 * launchBillingFlow reads that cache. Both queryPurchasesAsync and onPurchasesUpdated feed
 * processPurchases, which sorts purchases into acknowledged skus and ones still to acknowledge
 * before notifying the listeners.
 */
package app.billing;

import io.reactivex.Single;
import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's one connection to Play Billing: connects, looks up products, runs a purchase flow and
 * reports what the user owns. Owned purchases that are not acknowledged yet are acknowledged first
 * (PurchaseHistoryListener); the listeners hear of the purchases with the skus that are settled.
 */
public class BillingRepository implements PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * Volatile is needed for the double-checked locking in getInstance, so that another thread
     * cannot see a partly constructed instance.
     */
    private static volatile BillingRepository instance;

    /**
     * Always the application context (set through getInstance), so the singleton never holds on to
     * an Activity.
     */
    public final Context context;
    /**
     * Built lazily on the first connect and null until then; every use except launch first checks
     * it through billingClientIsReady.
     */
    public BillingClient playStoreBillingClient;
    public BillingUpdatesListener billingUpdatesListener;
    public Listener listener;
    /**
     * Filled in querySkuDetailsAsync's callback and read by launchBillingFlow; a concurrent map
     * lets those puts and gets run on different threads without a lock.
     */
    private final Map<String, SkuDetails> skuDetails = new ConcurrentHashMap<>();

    BillingRepository(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static BillingRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (BillingRepository.class) {
                if (instance == null) {
                    instance = new BillingRepository(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Can be called repeatedly: the client is built once, and a connection is started only while
     * it is not ready; the outcome arrives in onBillingSetupFinished.
     */
    public void instantiateAndConnectToPlayBillingService() {
        if (playStoreBillingClient == null) {
            playStoreBillingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();
        }
        if (!playStoreBillingClient.isReady()) {
            playStoreBillingClient.startConnection(this);
        }
    }

    public void startConnection() {
        instantiateAndConnectToPlayBillingService();
    }

    public boolean billingClientIsReady() {
        return playStoreBillingClient != null && playStoreBillingClient.isReady();
    }

    public boolean isReady() {
        return billingClientIsReady();
    }

    public void endDataSourceConnections() {
        if (playStoreBillingClient != null) {
            playStoreBillingClient.endConnection();
        }
    }

    public void endConnection() {
        endDataSourceConnections();
    }

    /**
     * When the client is not ready, the listener is answered at once with SERVICE_DISCONNECTED and
     * a null list, and no connection is started.
     */
    public void querySkuDetailsAsync(String productType, List<String> productList, SkuDetailsResponseListener responseListener) {
        if (!billingClientIsReady()) {
            responseListener.onSkuDetailsResponse(new BillingResult(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), null);
            return;
        }
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(productType).setSkusList(productList).build();
        playStoreBillingClient.querySkuDetailsAsync(params, (result, list) -> {
            if (list != null) {
                for (SkuDetails details : list) {
                    // Each detail is cached before the caller's listener runs, so
                    // launchBillingFlow's callback can read it from the map.
                    skuDetails.put(details.getSku(), details);
                }
            }
            responseListener.onSkuDetailsResponse(result, list);
        });
    }

    public void launchBillingFlow(Activity activity, String productType, String productId) {
        launchBillingFlow(activity, productType, productId, null);
    }

    /** Buys productId (oldSku: the subscription it replaces); its details are looked up first when unknown. */
    public void launchBillingFlow(Activity activity, String productType, String productId, String oldSku) {
        // For an unknown productId, one query runs and the callback checks the cache, not the
        // returned list. If the sku is missing from the response, or the client was disconnected,
        // the result is ITEM_UNAVAILABLE and not the query's own code.
        SkuDetails details = skuDetails.get(productId);
        if (details == null) {
            querySkuDetailsAsync(productType, Collections.singletonList(productId), (result, list) -> {
                SkuDetails found = skuDetails.get(productId);
                if (found != null) {
                    launch(activity, found, oldSku);
                } else if (billingUpdatesListener != null) {
                    billingUpdatesListener.onPurchasesUpdateError(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE);
                }
            });
            return;
        }
        launch(activity, details, oldSku);
    }

    private void launch(Activity activity, SkuDetails details, String oldSku) {
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder().setSkuDetails(details);
        if (oldSku != null) {
            builder.setOldSku(oldSku, null);
        }
        playStoreBillingClient.launchBillingFlow(activity, builder.build());
    }

    /** Owned in-app products and subscriptions, as one list. */
    public void queryPurchasesAsync() {
        // While not ready, this only starts connecting and returns. Once connected,
        // onBillingSetupFinished calls it again, and the query runs then.
        if (!billingClientIsReady()) {
            instantiateAndConnectToPlayBillingService();
            return;
        }
        List<Purchase> purchases = new ArrayList<>();
        Purchase.PurchasesResult inApp = playStoreBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (inApp.getPurchasesList() != null) {
            purchases.addAll(inApp.getPurchasesList());
        }
        Purchase.PurchasesResult subs = playStoreBillingClient.queryPurchases(BillingClient.SkuType.SUBS);
        if (subs.getPurchasesList() != null) {
            purchases.addAll(subs.getPurchasesList());
        }
        // In-app products come before subscriptions in the list handed on.
        processPurchases(purchases);
    }

    /**
     * The owned in-app products and subscriptions, as one list, without processing them (empty while the
     * client is not ready; the connection is started then).
     */
    public Single<List<Purchase>> queryPurchases() {
        // fromCallable defers the synchronous queryPurchases calls until subscription and runs
        // them on the subscriber's scheduler.
        return Single.fromCallable(() -> {
            List<Purchase> purchases = new ArrayList<>();
            if (!billingClientIsReady()) {
                instantiateAndConnectToPlayBillingService();
                return purchases;
            }
            Purchase.PurchasesResult inApp = playStoreBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
            if (inApp.getPurchasesList() != null) {
                purchases.addAll(inApp.getPurchasesList());
            }
            Purchase.PurchasesResult subs = playStoreBillingClient.queryPurchases(BillingClient.SkuType.SUBS);
            if (subs.getPurchasesList() != null) {
                purchases.addAll(subs.getPurchasesList());
            }
            return purchases;
        });
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // The listeners hear onConnected and onSetupFinished before the purchase query. A non-OK
        // setup goes only to billingUpdatesListener.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (billingUpdatesListener != null) {
                billingUpdatesListener.onConnected();
            }
            if (listener != null) {
                listener.onSetupFinished();
            }
            queryPurchasesAsync();
        } else if (billingUpdatesListener != null) {
            billingUpdatesListener.onSetupFailed(billingResult.getDebugMessage(), billingResult.getResponseCode());
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // An OK result with a null list goes to the error branch, which reports code OK to
        // onPurchasesUpdateError.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            processPurchases(purchases);
        } else if (billingUpdatesListener != null) {
            billingUpdatesListener.onPurchasesUpdateError(billingResult.getResponseCode());
        }
    }

    /**
     * Only PURCHASED entries are counted. Acknowledged ones go straight into skus. Each
     * unacknowledged one starts an asynchronous acknowledge that receives this same skus list and
     * the purchases. The listeners are called at once, so skus then holds only purchases that were
     * already acknowledged. Example: A is acknowledged and B is not, so onPurchasesFound gets both
     * purchases and [A].
     */
    private void processPurchases(List<Purchase> purchases) {
        List<String> skus = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            if (purchase.isAcknowledged()) {
                skus.add(purchase.getSku());
            } else {
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                playStoreBillingClient.acknowledgePurchase(params, new PurchaseHistoryListener(purchase, this, skus, purchases));
            }
        }
        if (billingUpdatesListener != null) {
            // Both listeners receive the full list, including pending purchases that were skipped
            // above.
            billingUpdatesListener.onPurchasesFound(purchases, skus);
        }
        if (listener != null) {
            listener.onPurchasesUpdated(purchases);
        }
    }

    /** What the purchase screens hear. */
    public interface BillingUpdatesListener {
        void onConnected();

        /**
         * acknowledgedSkus holds the skus of purchased items that were already acknowledged when
         * the call was made.
         */
        void onPurchasesFound(List<Purchase> purchases, List<String> acknowledgedSkus);

        /** A consumed purchase (its token) and the result code. */
        void onPurchaseQueryError(String token, int errorCode);

        void onPurchasesUpdateError(int errorCode);

        void onSetupFailed(String message, int errorCode);
    }

    /** What the welcome screen hears. */
    public interface Listener {
        void onSetupFinished();

        void onPurchasesUpdated(List<Purchase> purchases);
    }
}
