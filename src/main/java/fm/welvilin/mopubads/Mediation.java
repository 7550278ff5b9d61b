/*
 * Loads one native ad by trying a list of sources in order, each from Facebook Audience Network,
 * AdMob or MoPub, and reports the first success or a final failure to one listener. Each network's
 * failure callback calls loadAd again with the next index, so only one request is in flight per
 * chain. Success rates per placement live in a static SharedPreferences, default to 1.0 and are
 * clamped to [0, 1]. Every attempt lowers its source's rate, recover raises it, and AdSource
 * orders sources by that rate. The prefs field must be assigned before any rate is read or
 * written.
 */
package fm.welvilin.mopubads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.common.internal.Preconditions;
import com.mopub.mobileads.GooglePlayServicesAdapterConfiguration;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public class Mediation
{
    public boolean enabled = false;
    @NonNull
    public final Context context;
    @NonNull
    public AdLoadListener listener;
    /**
     * Only the AdMob branch reads this map, for the "ad_choices_placement" key, which is parsed as
     * an integer.
     */
    public Map<String, String> extras;
    /**
     * Passed to the MoPub static renderer on each MoPub request, and the constructor does not set
     * it, so assign it before a MoPub source is loaded.
     */
    public ViewBinder viewBinder;
    public AdSource primary;
    public AdSource secondary;
    public AdSource tertiary;
    /**
     * Shared by all instances and holds one float per placement under the key "rate_" plus the
     * placement id.
     */
    public static SharedPreferences prefs;

    public Mediation(Context context, AdSource primary, AdSource secondary, AdSource tertiary,
                     AdLoadListener listener, boolean enabled, Map extras, MediationOptions opts)
    {
        this.context = context;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.listener = listener;
        this.enabled = enabled;
        this.extras = extras;
    }

    /**
     * An unseen placement reads as 1.0, so new sources start at the highest rate.
     */
    public static float getRate(String placementId)
    {
        return prefs.getFloat("rate_" + placementId, 1.0f);
    }

    /**
     * Clamps before writing; for example 1.1 is stored as 1.0 and -0.2 as 0.0.
     */
    public static void setRate(String placementId, float rate)
    {
        if (rate < 0.0f) {
            rate = 0.0f;
        } else if (rate > 1.0f) {
            rate = 1.0f;
        }
        prefs.edit().putFloat("rate_" + placementId, rate).apply();
    }

    /**
     * A loaded callback fires for the network that succeeded. onAdLoadFailed fires once the list
     * runs out. onAdClicked covers Facebook clicks and AdMob opens.
     */
    public interface AdLoadListener
    {
        void onFacebookAdLoaded(com.facebook.ads.NativeAd native_ad);

        void onMoPubAdLoaded(com.mopub.nativeads.NativeAd native_ad);

        void onAdMobAdLoaded(UnifiedNativeAd native_ad);

        void onAdLoadFailed(AdLoadError adloaderror);

        void onAdClicked();
    }

    public static enum AdLoadError
    {
        DISABLED("AD is disabled."),
        FAILED("AD loading failed.");

        public String mMessage;

        private AdLoadError(String s)
        {
            mMessage = s;
        }

        @Override
        public String toString()
        {
            return mMessage;
        }
    }

    /**
     * Pairs a network type with a placement id and a weight; its rate is always read from the
     * shared preferences, not held in the object.
     */
    public static class AdSource implements Comparable
    {
        public AD_TYPE type;
        @NonNull
        public String placementId;
        public float weight;
        public static float decay = 0.8f;

        public AdSource(AD_TYPE type , @NonNull String placementId, float weight)
        {
            this.type = type;
            this.placementId = placementId;
            // A zero or negative weight falls back to 1.0, so a weighted score is never scaled to
            // zero or below by the weight.
            if (weight > 0.0f) {
                this.weight = weight;
            } else {
                this.weight = 1.0f;
            }
        }

        public float getRate()
        {
            float rate = Mediation.getRate(placementId);

            // The placement id "invalid" always yields 0 whatever is stored.
            return TextUtils.equals("invalid", placementId) ? 0.0f : rate;

        }

        /**
         * For example, a rate of 0.64 with weight 2.0 gives 1.28.
         */
        public float getWeightedScore()
        {
            return getRate() * weight;
        }

        @Override
        public int compareTo(@NonNull Object other) {
            // Orders by rate alone, ignoring weight, so an ascending sort puts the lowest rate
            // first.
            return Float.compare(getRate() , ((AdSource) other).getRate());
        }

        // Raises the stored rate by (1 - decay).
        public void recover()
        {
            String placementId = this.placementId;
            float rate  = Mediation.getRate(placementId);
            // With decay 0.8, a rate of 0.64 becomes 0.84, and 0.9 would give 1.1, which setRate
            // clamps to 1.0.
            setRate(placementId, 1.0f - decay + rate);
        }

        // Scales the stored rate down by the decay factor.
        public void penalize()
        {
            String placementId = this.placementId;
            float rate  = Mediation.getRate(placementId);
            // Repeated calls go 1.0, 0.8, 0.64, approaching zero but never below it.
            setRate(placementId, rate * decay);
        }
    }

    /**
     * An index past the end, including any index on an empty list, reports FAILED. Otherwise one
     * request is started, and its failure callback recurses with index + 1, so later sources are
     * tried only after earlier ones fail.
     */
    public final void loadAd(final List<AdSource> sources, final int index)
    {
        if (index >= sources.size()) {
            listener.onAdLoadFailed(AdLoadError.FAILED);
            return;
        }

        AdSource source = sources.get(index);

        if (source.type == AD_TYPE.FAN) {

            final com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(context, source.placementId);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    // Ignores callbacks for any other ad object.
                    if (ad != nativeAd) {
                        return;
                    }
                    // Success is reported only from onMediaDownloaded, so the listener gets the ad
                    // with its media already fetched.
                    nativeAd.downloadMedia();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    loadAd(sources, index + 1);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    listener.onAdClicked();
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                    if (ad != nativeAd) {
                        return;
                    }
                    listener.onFacebookAdLoaded(nativeAd);
                }
            });
            NativeAdBase.MediaCacheFlag cacheFlag = NativeAdBase.MediaCacheFlag.ALL;
            nativeAd.loadAd(cacheFlag);
            // Penalizing happens as soon as the request starts, before its outcome is known, so
            // every attempt lowers the rate, including ones that succeed.
            source.penalize();
        } else if (source.type == AD_TYPE.ADMOB) {
            AdLoader adLoader = null;
            // The catch keeps this default of 1 when extras is null, the key is missing or the
            // value is not an integer, since Integer.valueOf throws on null or bad text.
            int adChoicesPlacement = 1;
            try {
                adChoicesPlacement = Integer.valueOf(extras.get("ad_choices_placement"));
            } catch (Exception e) {
                // keeps the default placement
            }

            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            videoOptionsBuilder.setStartMuted(true);
            VideoOptions nativeAdRequest = videoOptionsBuilder.build();
            Context context = this.context;
            String adUnitId = source.placementId;
            Preconditions.checkNotNull((Object) context, (Object) "context cannot be null");
            AdLoader.Builder adManager = new AdLoader.Builder(context, adUnitId);
            if (adManager == null) {
                throw null;
            }
            AdLoader.Builder loader = adManager;

            UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onAdMobLoaded = (singleAd) -> listener.onAdMobAdLoaded(singleAd);

            loader.forUnifiedNativeAd(onAdMobLoaded);

            // A load failure advances to the next source, and an opened ad is reported to the
            // listener as a click.
            AdListener onLoadError = new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    loadAd(sources, index + 1);
                }

                @Override
                public void onAdOpened() {
                    listener.onAdClicked();
                }
            };

            loader.withAdListener(onLoadError);

            NativeAdOptions.Builder builder = new NativeAdOptions.Builder();
            builder.setImageOrientation(0);
            builder.setAdChoicesPlacement(adChoicesPlacement);
            builder.setVideoOptions(nativeAdRequest);
            NativeAdOptions options = builder.build();

            loader.withNativeAdOptions(options);

            adLoader = loader.build();

            AdRequest.Builder requestBuilder = new AdRequest.Builder();

            // The non-personalized-ads bundle from the MoPub Google adapter is attached only when
            // it holds entries.
            Bundle npaBundle = GooglePlayServicesAdapterConfiguration.getNpaBundle();
            if (npaBundle != null && ! npaBundle.isEmpty()) {
                requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, npaBundle);
            }
            adLoader.loadAd(requestBuilder.build());
            source.penalize();
        } else if (source.type == AD_TYPE.MOPUB) {
            // A successful load goes straight to the listener, and a failure moves on to the next
            // source in the list.
            MoPubNative mpn = new MoPubNative(context, source.placementId, new MoPubNative.MoPubNativeNetworkListener() {
                @Override
                public void onNativeLoad(com.mopub.nativeads.NativeAd nativeAd) {
                    listener.onMoPubAdLoaded(nativeAd);
                }

                @Override
                public void onNativeFail(NativeErrorCode errorCode) {
                    loadAd(sources, index + 1);
                }
            });

            mpn.registerAdRenderer(new MoPubStaticNativeAdRenderer(viewBinder));
            // Asks MoPub for title, text, call-to-action, main image, icon and star rating assets.
            EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE,
                    RequestParameters.NativeAdAsset.TEXT,
                    RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                    RequestParameters.NativeAdAsset.MAIN_IMAGE,
                    RequestParameters.NativeAdAsset.ICON_IMAGE,
                    RequestParameters.NativeAdAsset.STAR_RATING);
            final RequestParameters mRequestParameters = new RequestParameters.Builder()
                    .desiredAssets(desiredAssets)
                    .build();
            mpn.makeRequest(mRequestParameters);
            source.penalize();
        }
    }

    /**
     * Selects which branch of loadAd builds the request for a source.
     */
    public enum AD_TYPE
    {
        FAN,
        ADMOB,
        MOPUB
    }

}
