/*
 * Loads a Google unified native ad for MoPub and wraps it as a MoPub native ad. loadNativeAd reads
 * the placement id and the video, orientation and AdChoices settings from server extras, then
 * builds an AdLoader and starts the request. Without a placement id it fails at once with a
 * configuration error. The loaded callback constructs a GoogleNativeAd, which copies the assets
 * and reports the load, and stores it in nativeAd. Later click and impression callbacks forward to
 * that stored ad, and load failures are mapped to a NativeErrorCode.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAd.Image;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.GooglePlayServicesAdapterConfiguration;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class GoogleNative extends CustomEventNative {

    public static final String ADCHOICE_PLACEMENT_KEY = "adchoice_placement";
    public static final String PLACEMENT_ID_KEY = "placement_id";
    public static final String VIDEO_VOICE_ON_KEY = "video_voice_on";
    public static final String VIDEO_CLICK_TO_EXPAND_KEY = "video_click_to_expand";
    public static final String ORIENTATION_KEY = "orientation";
    /**
     * Stays null until the loaded callback runs; the click and impression callbacks check for
     * null, so events that arrive before a load are dropped.
     */
    public GoogleNativeAd nativeAd;

    @Override
    public void loadNativeAd(@NonNull final Context context, @NonNull final CustomEventNativeListener customEventNativeListener, @NonNull final Map<String, Object> localExtras, @NonNull final Map<String, String> serverExtras) {
        // The local placement is cast to Integer, so a value of any other type in the map throws
        // ClassCastException before any request is made.
        Integer localAdChoicePlacement = (Integer) localExtras.get(ADCHOICE_PLACEMENT_KEY);
        String adUnitId = serverExtras.get(PLACEMENT_ID_KEY);
        boolean isAdIdSet;
        boolean videoVoiceOn = false;
        boolean videoClickToExpand = false;
        // 2 = landscape (default), 1 = portrait, 0 = any
        int videoOrientation = 2;
        // A missing or empty placement id skips the whole request and reports a configuration
        // error at the end of the method.
        if (adUnitId != null && adUnitId.length() > 0) {
            isAdIdSet = true;
        } else {
            isAdIdSet = false;
        }
        if (isAdIdSet) {
            adUnitId = serverExtras.get(PLACEMENT_ID_KEY);
            try {
                // Boolean.parseBoolean gives true only for "true" in any letter case; any other
                // text, such as "yes" or "1", leaves the option off.
                videoVoiceOn = !TextUtils.isEmpty(serverExtras.get(VIDEO_VOICE_ON_KEY)) && Boolean.parseBoolean(serverExtras.get(VIDEO_VOICE_ON_KEY));
                videoClickToExpand = !TextUtils.isEmpty(serverExtras.get(VIDEO_CLICK_TO_EXPAND_KEY)) && Boolean.parseBoolean(serverExtras.get(VIDEO_CLICK_TO_EXPAND_KEY));
                // An orientation that is none of the three known strings keeps the default set
                // above.
                if (TextUtils.equals("landscape", serverExtras.get(ORIENTATION_KEY))) {
                    videoOrientation = 2;
                } else if (TextUtils.equals("portrait", serverExtras.get(ORIENTATION_KEY))) {
                    videoOrientation = 1;
                } else if (TextUtils.equals("any", serverExtras.get(ORIENTATION_KEY))) {
                    videoOrientation = 0;
                }
            } catch (Exception e) {
            }
            try {
                // A valid server value overrides the local placement: server "1" replaces a local
                // 3 with 1. Numbers outside 0 to 3 are ignored here and the local value is kept.
                // Non-numeric text throws NumberFormatException, which the empty catch absorbs.
                if (!TextUtils.isEmpty(serverExtras.get(ADCHOICE_PLACEMENT_KEY))) {
                    int intAdChoicePlacement = Integer.parseInt(serverExtras.get(ADCHOICE_PLACEMENT_KEY));
                    if (intAdChoicePlacement == 0 || intAdChoicePlacement == 1 || intAdChoicePlacement == 2 || intAdChoicePlacement == 3) {
                        localAdChoicePlacement = Integer.valueOf(intAdChoicePlacement);
                    }
                }
            } catch (Exception e2) {
            }
            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            videoOptionsBuilder.setClickToExpandRequested(videoClickToExpand);
            // With voice off, the default, the video starts muted.
            videoOptionsBuilder.setStartMuted(!videoVoiceOn);
            VideoOptions videoOptions = videoOptionsBuilder.build();
            NativeAdOptions.Builder builder = new NativeAdOptions.Builder();
            // The orientation chosen above is passed as the image orientation of the native ad
            // options.
            builder.setImageOrientation(videoOrientation);
            builder.setVideoOptions(videoOptions);
            if (localAdChoicePlacement != null) {
                builder.setAdChoicesPlacement(localAdChoicePlacement);
            } else {
                // Reached only when no local placement exists. A numeric server value outside
                // 0..3, such as 7, is applied here as is; a missing or non-numeric one leaves
                // the builder's placement untouched.
                String serverAdChoicePlacement = serverExtras.get(ADCHOICE_PLACEMENT_KEY);
                try {
                    builder.setAdChoicesPlacement(Integer.parseInt(serverAdChoicePlacement));
                } catch (Exception e3) {
                }
            }
            // The loader gets the application context. The loaded callback still passes the
            // caller's context, but GoogleNativeAd keeps only that context's application context.
            Context context2 = context.getApplicationContext();
            AdLoader.Builder adLoaderImpl = new AdLoader.Builder(context2, adUnitId);
            // Each loaded ad replaces the stored one. Its constructor has already told the MoPub
            // listener about the load before the assignment finishes.
            UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener = unifiedNativeAd -> nativeAd = new GoogleNativeAd(context, unifiedNativeAd, customEventNativeListener);
            adLoaderImpl.forUnifiedNativeAd(adLoadedListener);
            AdListener googleAdListener = new AdListener() {
                @Override
                public void onAdClicked() {
                    if (GoogleNative.this.nativeAd != null) {
                        GoogleNative.this.nativeAd.notifyAdClicked();
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // Google codes 0 to 3 map to distinct MoPub errors, and any other code becomes
                    // UNSPECIFIED, so each failure callback sends exactly one onNativeAdFailed.
                    switch (i) {
                        case 0:
                            customEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_INVALID_STATE);
                            return;
                        case 1:
                            customEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_INVALID_REQUEST);
                            return;
                        case 2:
                            customEventNativeListener.onNativeAdFailed(NativeErrorCode.CONNECTION_ERROR);
                            return;
                        case 3:
                            customEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
                            return;
                        default:
                            customEventNativeListener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
                            return;
                    }
                }

                @Override
                public void onAdImpression() {
                    if (GoogleNative.this.nativeAd != null) {
                        GoogleNative.this.nativeAd.notifyAdImpressed();
                    }
                }
            };
            adLoaderImpl.withAdListener(googleAdListener);
            NativeAdOptions nativeAdOptions = builder.build();
            adLoaderImpl.withNativeAdOptions(nativeAdOptions);
            AdLoader mAdloader = adLoaderImpl.build();
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            requestBuilder.setRequestAgent("MoPub");
            // The bundle from getNpaBundle is attached only when it is present and non-empty;
            // otherwise the request carries no AdMob network extras.
            Bundle extras = GooglePlayServicesAdapterConfiguration.getNpaBundle();
            if (extras != null && !extras.isEmpty()) {
                requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }
            // Returns right after starting the load; the result arrives later through the
            // listeners set above.
            mAdloader.loadAd(requestBuilder.build());
            return;
        }
        customEventNativeListener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
    }

    /**
     * Holds the assets copied from one Google ad, plus the impression thresholds that MoPub reads
     * through ImpressionInterface. Clicks reach MoPub through the loader's AdListener, not through
     * handleClick, which does nothing.
     */
    public static class GoogleNativeAd extends BaseNativeAd implements ImpressionInterface, ClickInterface {
        @Nullable
        public String advertiser;
        @Nullable
        public String callToAction;
        public final WeakReference<Context> context;
        public final CustomEventNativeListener listener;
        @Nullable
        public Image mIconImage;
        /**
         * Defaults to at least 50 percent visible; the minimum time has no setter, so it stays
         * 1000 ms.
         */
        public int mImpressionMinPercentageViewed = 50;
        @Nullable
        public Integer mImpressionMinVisiblePx = null;
        public int mImpressionMinVisibleTimeMs = 1000;
        @NonNull
        public final Map<String, Object> mNativeDataMap = new HashMap<>();
        public boolean mRecordedImpression;
        public UnifiedNativeAd nativeAdObject;
        @Nullable
        public Double starRating;
        @Nullable
        public String text;
        @Nullable
        public String title;

        public GoogleNativeAd(Context context, UnifiedNativeAd googleNativeAd, CustomEventNativeListener customEventNativeListener) {
            // Keeps only a weak reference to the application context, so holding this ad never
            // keeps an Activity context alive.
            this.context = new WeakReference<>(context.getApplicationContext());
            this.listener = customEventNativeListener;
            this.nativeAdObject = googleNativeAd;
            // Each text asset is copied only when non-null, so a missing asset leaves its field
            // null and the renderer hides that view.
            if (googleNativeAd.getCallToAction() != null) {
                this.callToAction = googleNativeAd.getCallToAction();
            }
            if (googleNativeAd.getBody() != null) {
                this.text = googleNativeAd.getBody();
            }
            if (googleNativeAd.getHeadline() != null) {
                this.title = googleNativeAd.getHeadline();
            }
            if (googleNativeAd.getStarRating() != null) {
                Double starRating = googleNativeAd.getStarRating();
                if (starRating == null) {
                    this.starRating = null;
                } else if (starRating.doubleValue() < 0.0d || starRating.doubleValue() > 5.0d) {
                    MoPubLog.d("Ignoring attempt to set invalid star rating (" + starRating + "). Must be between " + 0.0d + " and " + 5.0d + ".");
                } else {
                    this.starRating = starRating;
                }
            }
            if (googleNativeAd.getAdvertiser() != null) {
                this.advertiser = googleNativeAd.getAdvertiser();
            }
            if (googleNativeAd.getExtras() != null) {
                Bundle extras = googleNativeAd.getExtras();
                for (String key : extras.keySet()) {
                    // Copies every extras entry by key, storing each value as an untyped Object
                    // without conversion.
                    this.mNativeDataMap.put(key, extras.get(key));
                }
            }
            this.mIconImage = googleNativeAd.getIcon();
            // Runs inside the constructor, so the listener gets the ad before the loaded
            // callback's assignment to nativeAd completes; during this call, GoogleNative.nativeAd
            // still holds the previous value.
            this.listener.onNativeAdLoaded(this);
        }

        /**
         * No privacy icon URLs and no click destination are supplied; these getters always return
         * null.
         */
        @Nullable
        public String getPrivacyInformationIconImageUrl() {
            return null;
        }

        @Nullable
        public final String getClickDestinationUrl() {
            return null;
        }

        @Nullable
        public final Image getIconImage() {
            return this.mIconImage;
        }

        @Nullable
        public final String getPrivacyInformationIconClickThroughUrl() {
            return null;
        }

        @Nullable
        public final String getCallToAction() {
            return this.callToAction;
        }

        @Nullable
        public final String getTitle() {
            return this.title;
        }

        @Nullable
        public final String getText() {
            return this.text;
        }

        @Nullable
        public final String getAdvertiser() {
            return this.advertiser;
        }

        @Nullable
        public final Object getExtra(@NonNull String key) {
            return this.mNativeDataMap.get(key);
        }

        @Nullable
        public final Double getStarRating() {
            return this.starRating;
        }

        public final void setImpressionMinPercentageViewed(int minPercentageViewed) {
            // Accepts 0 to 100 inclusive; any other value is logged and the old value kept, so 150
            // leaves 50 in place.
            if (minPercentageViewed < 0 || minPercentageViewed > 100) {
                MoPubLog.d("Ignoring impressionMinTimeViewed that's not a percent [0, 100]: " + minPercentageViewed);
            } else {
                this.mImpressionMinPercentageViewed = minPercentageViewed;
            }
        }

        public final void setImpressionMinVisiblePx(@Nullable Integer minVisiblePx) {
            // Only positive pixel counts are stored; null, 0 or a negative value is logged and
            // ignored, leaving the old value.
            if (minVisiblePx == null || minVisiblePx.intValue() <= 0) {
                MoPubLog.d("Ignoring null or non-positive impressionMinVisiblePx: " + minVisiblePx);
            } else {
                this.mImpressionMinVisiblePx = minVisiblePx;
            }
        }

        @Override
        public final boolean isImpressionRecorded() {
            return this.mRecordedImpression;
        }

        @Override
        public final void setImpressionRecorded() {
            // Called by recordImpression after the impression reaches the Google ad; nothing in
            // this class clears the flag again.
            this.mRecordedImpression = true;
        }

        @Override
        public final int getImpressionMinPercentageViewed() {
            return this.mImpressionMinPercentageViewed;
        }

        @Override
        public final int getImpressionMinTimeViewed() {
            return this.mImpressionMinVisibleTimeMs;
        }

        @Override
        public final Integer getImpressionMinVisiblePx() {
            return this.mImpressionMinVisiblePx;
        }

        @Override
        public void prepare(@NonNull View view) {
        }

        @Override
        public void clear(@NonNull View view) {
        }

        @Override
        public void destroy() {
            UnifiedNativeAd nativeAdImpl = this.nativeAdObject;
            if (nativeAdImpl == null) {
                throw null;
            }
            // Releases the Google ad first, then drops the weak context reference.
            nativeAdImpl.destroy();
            this.context.clear();
        }

        @Override
        public void recordImpression(@NonNull View view) {
            // An empty bundle is passed, so the recorded impression carries no extra parameters.
            Bundle bundle = new Bundle();
            UnifiedNativeAd nativeAdImpl = this.nativeAdObject;
            if (nativeAdImpl == null) {
                throw null;
            }
            nativeAdImpl.recordImpression(bundle);
            setImpressionRecorded();
        }

        @Override
        public void handleClick(@NonNull View view) {
        }
    }
}
