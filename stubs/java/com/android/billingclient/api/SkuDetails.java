// Stand-in for Google Play Billing: a product as the stand-in store lists it.
package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku;
    private final String type;
    private final String price;
    private final String subscriptionPeriod;
    private final String freeTrialPeriod;

    public SkuDetails(String sku, String type, String price, String subscriptionPeriod, String freeTrialPeriod) {
        this.sku = sku;
        this.type = type;
        this.price = price;
        this.subscriptionPeriod = subscriptionPeriod;
        this.freeTrialPeriod = freeTrialPeriod;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    public String getFreeTrialPeriod() {
        return freeTrialPeriod;
    }

    /** The stand-in store lists no introductory offers: always "" (none). */
    public String getIntroductoryPrice() {
        return "";
    }
}
