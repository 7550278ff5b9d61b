/*
 * Forwards native ad clicks to the listener held by the given Mediation; impressions are received
 * but passed on to nothing.
 */
package app.ads;

import android.view.View;

import com.mopub.nativeads.NativeAd;

import fm.welvilin.mopubads.Mediation;

public class MediationNativeListener implements NativeAd.MoPubNativeEventListener {
    public final Mediation mediation;

    public MediationNativeListener(Mediation mediation) {
        this.mediation = mediation;
    }

    @Override
    public void onClick(View view) {
        // Needs both mediation and its listener to be non-null when a click arrives.
        this.mediation.listener.onAdClicked();
    }

    @Override
    public void onImpression(View view) {
    }
}
