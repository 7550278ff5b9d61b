// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads-lite, served by no registry here): the ad
// service is not rebuilt; a request reaches no ad server and reports no fill, so the MoPub native ads load without AdMob.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
