// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads-lite, served by no registry here): the ad
// service is not rebuilt; a request reaches no ad server and reports no fill, so the MoPub native ads load without AdMob.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private final String requestAgent;
    private final Map<Class<?>, Bundle> networkExtras;

    AdRequest(Builder builder) {
        this.requestAgent = builder.requestAgent;
        this.networkExtras = new HashMap<>(builder.networkExtras);
    }

    public static final class Builder {
        String requestAgent;
        final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder setRequestAgent(String requestAgent) {
            this.requestAgent = requestAgent;
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
