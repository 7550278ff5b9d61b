// Stand-in for the Amazon Publisher Services SDK (com.amazon.android:aps-sdk, served by no registry): ad bidding is not
// rebuilt; a bid request reaches no bidder and reports a failure, so the ads load without Amazon keywords.
package com.amazon.device.ads;

import android.content.Context;

public final class AdRegistration {
    private static AdRegistration instance;
    private static MRAIDPolicy mraidPolicy = MRAIDPolicy.DFP;
    private static boolean geoLocation;
    private static boolean logging;
    private static boolean testing;
    private final String appKey;

    private AdRegistration(String appKey) {
        this.appKey = appKey;
    }

    public static synchronized AdRegistration getInstance(String appKey, Context context) {
        if (appKey == null || context == null) {
            throw new IllegalArgumentException("app key and context are required");
        }
        if (instance == null || !instance.appKey.equals(appKey)) {
            instance = new AdRegistration(appKey);
        }
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static void useGeoLocation(boolean enabled) {
        geoLocation = enabled;
    }

    public static void enableLogging(boolean enabled) {
        logging = enabled;
    }

    public static void enableTesting(boolean enabled) {
        testing = enabled;
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
        mraidPolicy = policy;
    }

    public static MRAIDPolicy getMRAIDPolicy() {
        return mraidPolicy;
    }
}
