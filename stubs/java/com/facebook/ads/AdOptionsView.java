// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk, served by no registry here): the ad
// service is not rebuilt; a request reaches no ad server and reports no fill.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** The AdChoices mark of a native ad. */
public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout adLayout) {
        super(context);
    }
}
