// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk, served by no registry here): the ad
// service is not rebuilt; a request reaches no ad server and reports no fill.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void destroy();
}
