// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk, served by no registry here): the ad
// service is not rebuilt; a request reaches no ad server and reports no fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** One native ad request of a placement; its texts stay null while nothing has loaded. */
public abstract class NativeAdBase implements Ad {
    public enum MediaCacheFlag {
        NONE,
        ALL
    }

    protected final Context context;
    private final String placementId;
    private NativeAdListener adListener;
    private boolean loaded;

    public NativeAdBase(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.adListener = listener;
    }

    /** No ad server is reachable: the listener hears NO_FILL on the main thread. */
    public void loadAd(MediaCacheFlag flag) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public void downloadMedia() {
        if (loaded && adListener != null) {
            adListener.onMediaDownloaded(this);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public String getAdHeadline() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public void unregisterView() {
    }

    @Override
    public void destroy() {
        adListener = null;
    }
}
