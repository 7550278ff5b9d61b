// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk, served by no registry here): the ad
// service is not rebuilt; a request reaches no ad server and reports no fill.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd extends NativeAdBase {
    private View registeredView;

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, ImageView adIconView, List<View> clickableViews) {
        registerViewForInteraction(view, mediaView, clickableViews);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
        this.registeredView = view;
    }

    @Override
    public void unregisterView() {
        this.registeredView = null;
    }
}
