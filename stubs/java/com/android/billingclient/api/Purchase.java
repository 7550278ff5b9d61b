// Stand-in for Google Play Billing: one purchase the stand-in store holds.
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {
    private final String sku;
    private final String orderId;
    private final String purchaseToken;
    private final boolean autoRenewing;
    private final long purchaseTime;
    private final String packageName;
    boolean acknowledged;

    /**
     * Built from fields here, whereas the library builds a Purchase from the purchase JSON and its
     * signature.
     */
    public Purchase(String packageName, String sku, String orderId, String purchaseToken, boolean autoRenewing, long purchaseTime) {
        this.packageName = packageName;
        this.sku = sku;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.autoRenewing = autoRenewing;
        this.purchaseTime = purchaseTime;
    }

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDeveloperPayload() {
        return "";
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    /**
     * Always PURCHASED in this stub, so no purchase is ever PENDING as it can be in the library.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    public static final class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        public PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public BillingResult getBillingResult() {
            return billingResult;
        }

        public int getResponseCode() {
            return billingResult.getResponseCode();
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
