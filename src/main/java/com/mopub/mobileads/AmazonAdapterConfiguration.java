/*
 * Reports this adapter's identity to MoPub and starts the Amazon ads SDK from server
 * configuration. MoPub calls initializeNetwork with a map whose "appid" entry registers the app
 * with AdRegistration. Fixed SDK settings are then applied, and a static flag records the success.
 * The listener is told success or configuration error from that flag, and isNetworkInitialized
 * exposes the same flag to other code.
 */
package com.mopub.mobileads;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.MRAIDPolicy;
import com.mopub.common.BaseAdapterConfiguration;
import com.mopub.common.OnNetworkInitializationFinishedListener;
import com.mopub.common.Preconditions;
import com.mopub.common.logging.MoPubLog;

import java.util.Map;

/**
 * Configurations for the Amazon Adapter that is used with the MoPub SDK.
 */
public class AmazonAdapterConfiguration extends BaseAdapterConfiguration {

    private final static String ADAPTER_VERSION = "1.0.0.0";

    private final static String MOPUB_NETWORK_NAME = "amazon";

    /**
     * Public and static, so one value is shared by every instance and every caller;
     * initializeNetwork writes it while holding the class lock, but reads elsewhere take no lock.
     */
    public static boolean sNetworkInitialized = false;

    /**
     * boolean that exposes the network init of amazon ads
     */
    public static boolean isNetworkInitialized() {
        return sNetworkInitialized;
    }

    @NonNull
    @Override
    public String getAdapterVersion() {
        return ADAPTER_VERSION;
    }

    @Nullable
    @Override
    public String getBiddingToken(@NonNull Context context) {
        return null;
    }

    @NonNull
    @Override
    public String getMoPubNetworkName() {
        return MOPUB_NETWORK_NAME;
    }

    @NonNull
    @Override
    public String getNetworkSdkVersion() {
        // Returns the adapter version string, not a version queried from the Amazon SDK.
        return getAdapterVersion();
    }

    @Override
    public void initializeNetwork(@NonNull Context context, @Nullable Map<String, String> configuration, @NonNull OnNetworkInitializationFinishedListener listener) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(listener);
        // A null configuration, or a missing "appid" entry just below, stops the method here,
        // before any SDK call and before the listener hears anything.
        Preconditions.checkNotNull(configuration);

        final String amazonId = configuration.get("appid");
        Preconditions.checkNotNull(amazonId);

        // Holding the class lock stops two concurrent initializations from registering and
        // configuring the SDK at the same time.
        synchronized (AmazonAdapterConfiguration.class) {
            try {
                AdRegistration.getInstance(amazonId, context);

                AdRegistration.useGeoLocation(true);
                AdRegistration.enableLogging(false);
                AdRegistration.enableTesting(false);
                AdRegistration.setMRAIDPolicy(MRAIDPolicy.MOPUB);

                // Reached only if every SDK call above returned normally. A thrown exception
                // leaves the flag as it was, so if an earlier call succeeded, the check below
                // still reports success for this failed attempt.
                sNetworkInitialized = true;
            } catch (Exception e) {
                MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM_WITH_THROWABLE, "Initializing Amazon has encountered an exception.", e);
            }
        }

        if (sNetworkInitialized) {
            listener.onNetworkInitializationFinished(AmazonAdapterConfiguration.class,
                    MoPubErrorCode.ADAPTER_INITIALIZATION_SUCCESS);
        } else {
            listener.onNetworkInitializationFinished(AmazonAdapterConfiguration.class,
                    MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
        }
    }
}
