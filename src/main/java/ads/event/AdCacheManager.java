/*
 * Hands out one ad cache per remote-config key, for native and interstitial ads, and tears them
 * all down on request. getAdConfig resolves the settings for a key. In debug mode it picks one of
 * two built-in configs by key. Otherwise it parses the Gson JSON stored under that key in Firebase
 * Remote Config and lets a locally stored MoPub id replace the remote one. getNativeAd and
 * getInterstitialAdCache return null while disableAd holds; otherwise they reuse the cached entry
 * or build one from the resolved config. The two maps are shared state, touched only inside
 * methods synchronized on this instance.
 */
package ads.event;

import android.app.Activity;
import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.internal.Primitives;

import fm.welvilin.ad.InterstitialAdCache;
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.net.GsonUtil;

import app.ads.NativeAdFactory;
import app.core.events.EventLogger;
import app.config.remote.RemoteConfigRepository;
import app.core.ui.AppPreferences;
import app.store.reducers.RootStore;
import app.deeplink.AppUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.jvm.functions.Function0;

@Singleton
public final class AdCacheManager {
    /**
     * Built-in configs used only when debug is true: both have enabled false, an expiry of 3600
     * and zero free hours, and differ in ad unit id and Amazon slot.
     */
    public static final AdConfig interstitialDefaultConfig;
    public static final AdConfig interstitialFallbackConfig;
    public static final Companion Companion = new Companion();
    /**
     * Native caches by remote-config key; getNativeAd replaces an entry once it is a day old or
     * its config changes.
     */
    public final HashMap<String, AdCache> nativeAds;
    /**
     * Interstitial caches by remote-config key; they have no age check and leave the map only
     * through destroyInterstitial or destroy.
     */
    public final HashMap<String, InterstitialAdCache> interstitialAds;
    public final Context context;
    public final RootStore rootStore;
    public final RemoteConfigRepository remoteConfig;
    public final AppPreferences preferencesHelper;
    public final RxEventBus eventBus;
    public final ContentEventLogger logger;
    /**
     * When true, ads are served even to premium users and getAdConfig never reads the remote
     * config.
     */
    public final boolean debug;
    
    public final synchronized void destroy() {
        destroyNative();
        destroyInterstitial();
    }
    
    public final synchronized void destroyInterstitial() {
        // Each cache is destroyed before the map is cleared, so no cleared entry is left running;
        // the next request builds a new one.
        for (Map.Entry<String, InterstitialAdCache> entry : interstitialAds.entrySet()) {
            entry.getValue().destroy();
        }
        interstitialAds.clear();
    }
    
    public final synchronized void destroyNative() {
        for (Map.Entry<String, AdCache> entry : nativeAds.entrySet()) {
            entry.getValue().destroy();
        }
        nativeAds.clear();
    }
    
    /**
     * True only for a premium user outside debug mode, so a debug build still shows ads to premium
     * accounts.
     */
    public final boolean disableAd() {
        return AppUtils.isPremium(rootStore.getUserProperties()) && !debug;
    }
    
    /**
     * An existing cache is returned as is, so the activity passed here is only captured, weakly,
     * when the key is first seen. Any failure is logged and turned into null.
     */
    public final synchronized InterstitialAdCache getInterstitialAdCache(String rcKey, Activity activity) {
        try {
            if (disableAd()) {
                return null;
            }
            InterstitialAdCache cache = interstitialAds.get(rcKey);
            if (cache != null) {
                return cache;
            }
            // A null config stores nothing, so a later call for the same key tries to resolve it
            // again.
            AdConfig adConfig = getAdConfig(rcKey);
            if (adConfig != null) {
                interstitialAds.put(rcKey, new InterstitialAdCache(new WeakReference<>(activity), rootStore, logger, rcKey, adConfig));
                return interstitialAds.get(rcKey);
            }
        } catch (Throwable e) {
            timber.log.Timber.e(e);
        }
        return null;
    }
    
    public final synchronized AdCache getNativeAd(String rcKey, Function0<? extends NativeAdFactory> moPubBuilder) {
        if (disableAd()) {
            return null;
        }
        // The config is resolved on every call, before the cache lookup, so that a changed remote
        // value can invalidate the cached ad.
        AdConfig adConfig = getAdConfig(rcKey);
        AdCache cache = nativeAds.get(rcKey);
        if (cache != null) {
            // A cached ad is reused for at most one day and only while its config is unchanged
            if (Math.abs(System.currentTimeMillis() - cache.createTimestamp) <= 86400000 && Objects.equals(cache.adConfig, adConfig)) {
                return cache;
            }
            // A stale entry is taken out of the map before it is destroyed. If the config is now
            // null, the key stays empty and null is returned.
            nativeAds.remove(rcKey);
            cache.destroy();
        }
        if (adConfig != null) {
            // The factory supplier is handed to the cache rather than invoked here.
            nativeAds.put(rcKey, new AdCache(context, rootStore, logger, eventBus, rcKey, adConfig, moPubBuilder));
            return nativeAds.get(rcKey);
        }
        return null;
    }
    
    /**
     * Not synchronized, since it reads no map; it returns null when parsing fails.
     */
    public final AdConfig getAdConfig(String rcKey) {
        AdConfig adConfig;
        if (debug) {
            // Keys ad_stitial_ch_detail and ad_stitial_play_pause get the fallback config; every
            // other key gets the default.
            adConfig = !Objects.equals(rcKey, "ad_stitial_ch_detail")
                    && !Objects.equals(rcKey, "ad_stitial_play_pause") ? interstitialDefaultConfig : interstitialFallbackConfig;
        } else {
            FirebaseRemoteConfig firebaseRemoteConfig = remoteConfig.remoteConfig;
            String json;
            if (firebaseRemoteConfig != null) {
                json = firebaseRemoteConfig.getString(rcKey);
            } else {
                json = "";
            }
            AdConfig overridden = null;
            try {
                Object parsed = GsonUtil.Companion.getGson().fromJson(json, (Type) AdConfig.class);
                // AdConfig is not primitive, so wrap returns the class unchanged and the cast only
                // checks the parsed type.
                adConfig = Primitives.wrap(AdConfig.class).cast(parsed);
            } catch (Exception e) {
                timber.log.Timber.e(e);
                adConfig = null;
            }
            // A locally stored MoPub id replaces the one from the remote config
            String moPubId = preferencesHelper.getString(rcKey, null);
            // An empty stored id is ignored. When the remote config is null, the override also
            // yields null. The rebuilt config resets free hours to 0: a remote free_h of 2 becomes
            // 0, so shouldLoadAd no longer waits.
            if (moPubId != null && moPubId.length() > 0) {
                if (adConfig != null) {
                    overridden = new AdConfig(adConfig.enabled, moPubId, adConfig.amzSlotUUID, adConfig.expiredSecondTime, 0);
                }
                adConfig = overridden;
            }
        }
        return adConfig;
    }
    
    /**
     * Both maps start empty; AdCacheManagerFactory calls this with its seven provided values.
     */
    @Inject
    public AdCacheManager(Context context, RootStore rootStore, RemoteConfigRepository remoteConfig,
            AppPreferences preferencesHelper, RxEventBus eventBus, ContentEventLogger logger, boolean debug) {
        this.context = context;
        this.rootStore = rootStore;
        this.remoteConfig = remoteConfig;
        this.preferencesHelper = preferencesHelper;
        this.eventBus = eventBus;
        this.logger = logger;
        this.debug = debug;
        this.nativeAds = new HashMap<>();
        this.interstitialAds = new HashMap<>();
    }
    
    static {
        interstitialDefaultConfig = new AdConfig(false, AdUnitId.INTERSTITIAL_SLOT.slotId, null, 3600L, 0);
        interstitialFallbackConfig = new AdConfig(false, AdUnitId.NATIVE_SLOT.slotId, "YOUR_AMAZON_SLOT_UUID", 3600L, 0);
    }
    
    public static final class Companion {
        
        /**
         * Unlike disableAd, this ignores the debug flag and the config's enabled field. The
         * threshold is freeHours × 3600, so 2 free hours gives 7200 and 0 free hours gives 0.
         */
        public final boolean shouldLoadAd(RootStore rootStore, AdConfig adConfig) {
            if (AppUtils.isPremium(rootStore.getUserProperties())) {
                return false;
            }
            EventLogger eventLogger = EventLogger.getInstance();
            return eventLogger.getSessionDuration() >= adConfig.freeHours * 3600;
        }
        
        private Companion() {
        }
    }

    /** The root store whose user properties gate the ads, under the name MainActivity reads (adSwitch). */
    public RootStore getAdSwitch() {
        return rootStore;
    }

    /** Companion.shouldLoadAd under the name MainActivity calls: no ad for a premium user or before the free hours pass. */
    public static boolean canShow(RootStore rootStore, AdConfig adConfig) {
        return Companion.shouldLoadAd(rootStore, adConfig);
    }
}
