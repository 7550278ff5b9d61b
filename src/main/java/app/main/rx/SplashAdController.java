/*
 * Holds the splash-screen ad setup and receives ad-load callbacks from Mediation. A config is
 * parsed from JSON with Gson and stored through setAdConfig, and getAdConfig throws if it is read
 * before that. Each network's loaded-ad callback stores its native ad in loadedAd and then runs
 * onLoaded if one is set. Load failures and clicks are logged as analytics events, which requires
 * eventLogger to have been injected before those callbacks arrive.
 */
package app.main.rx;

import com.facebook.ads.NativeAd;

import fm.welvilin.audio.radio.podcast.data.model.splash.SplashAdConfig;
import fm.welvilin.mopubads.Mediation;
import fm.welvilin.net.GsonUtil;

import java.lang.reflect.Type;

import javax.inject.Inject;

import app.data.AnalyticsLogger;
import app.config.remote.RemoteConfigRepository;

public final class SplashAdController implements Mediation.AdLoadListener {
    public Mediation mediation;
    /**
     * Holds the ad from whichever network loaded last: a Facebook NativeAd, a MoPub NativeAd or an
     * AdMob UnifiedNativeAd. Readers must check its type.
     */
    public Object loadedAd;
    /**
     * Optional. When it is null, a loaded ad is still stored but no callback runs.
     */
    public kotlin.jvm.functions.Function0<kotlin.Unit> onLoaded;
    @Inject
    public RemoteConfigRepository configStore;
    @Inject
    public AnalyticsLogger eventLogger;
    public SplashAdConfig adConfig;
    public String placementId = "";
    public float scaleX = 1.0f;
    public String label = "";
    public float scaleY = 1.0f;
    public String networkName = "";
    public float scale = 1.0f;

    public final SplashAdConfig getAdConfig() {
        SplashAdConfig splashAdConfig = this.adConfig;
        if (splashAdConfig != null) {
            return splashAdConfig;
        } else {
            // Reading before setAdConfig has been called throws
            // UninitializedPropertyAccessException naming adConfig.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adConfig");
            throw null;
        }
    }

    public final void setAdConfig(SplashAdConfig adConfig) {
        this.adConfig = adConfig;
    }

    /**
     * Returns null after printing the stack trace when Gson throws on malformed JSON. A null json
     * also yields null, because Gson returns null for it.
     */
    public final SplashAdConfig parseAdConfig(String json) {
        try {
            Object parsed = GsonUtil.Companion.getGson().fromJson(json, (Type) SplashAdConfig.class);
            // Primitives.wrap leaves a non-primitive class unchanged, so this is simply a checked
            // cast to SplashAdConfig.
            return (SplashAdConfig) com.google.gson.internal.Primitives.wrap(SplashAdConfig.class).cast(parsed);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    @Override
    public void onFacebookAdLoaded(NativeAd ad) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ad, "ad");
        // The ad is stored before the callback runs, so onLoaded can read loadedAd immediately.
        this.loadedAd = ad;
        kotlin.jvm.functions.Function0<kotlin.Unit> callback = this.onLoaded;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public void onMoPubAdLoaded(com.mopub.nativeads.NativeAd ad) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ad, "ad");
        this.loadedAd = ad;
        kotlin.jvm.functions.Function0<kotlin.Unit> callback = this.onLoaded;
        if (callback != null) {
            callback.invoke();
        }

    }

    @Override
    public void onAdMobAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd ad) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ad, "ad");
        this.loadedAd = ad;
        kotlin.jvm.functions.Function0<kotlin.Unit> callback = this.onLoaded;
        if (callback != null) {
            callback.invoke();
        }

    }

    @Override
    public void onAdLoadFailed(Mediation.AdLoadError error) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(error, "error");
        AnalyticsLogger logger = this.eventLogger;
        if (logger != null) {
            logger.trackDailyUsageLimit("ads_failed");
            // Failures are tagged splash_ad_config. If eventLogger was never injected, this path
            // throws UninitializedPropertyAccessException instead.
            logger.analytics.logEvent("ads_failed", (String) null, "splash_ad_config");
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("eventLogger");
            throw null;
        }
    }

    @Override
    public void onAdClicked() {
        AnalyticsLogger logger = this.eventLogger;
        if (logger != null) {
            logger.trackDailyUsageLimit("ads_clk");
            logger.analytics.logEvent("ads_clk", (String) null, "splash_ad_config");
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("eventLogger");
            throw null;
        }
    }

    @Inject
    public SplashAdController() {
    }
}
