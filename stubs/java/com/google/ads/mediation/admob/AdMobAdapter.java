// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads-lite, served by no registry here): the ad
// service is not rebuilt; a request reaches no ad server and reports no fill, so the MoPub native ads load without AdMob.
package com.google.ads.mediation.admob;

/** The AdMob network's adapter: its class keys the request's network extras (AdRequest.Builder.addNetworkExtrasBundle). */
public final class AdMobAdapter {
}
