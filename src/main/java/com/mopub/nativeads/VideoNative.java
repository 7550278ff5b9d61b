/*
 * Serves a MoPub banner through the native-ad interface. loadNativeAd reads the placement, retry,
 * timeout and flag values from the server extras and inflates a banner view. It wraps that view in
 * BannerNativeAd, fetches bid keywords and then loads the banner, and posts a timeout task. The
 * shared loadFinished flag lets only the first of the initial load, the initial failure or the
 * timeout reach the listener through those paths. After that first outcome, later loads refresh
 * the keywords, and failed refreshes retry up to maxRetries times. onInvalidate tears the ad down
 * only when enable_invalidate was set.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.device.ads.DTBAdSize;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AmazonAdapterConfiguration;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import fm.welvilin.mopubads.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import app.live.room.setup.broadcaster.CollectionUtils;
import app.ads.BidFetcher;
import app.ads.KeywordCallback;

public class VideoNative extends CustomEventNative {

  public static String getTag() {
    return "VideoNative";
  }

  /**
   * Shared by every instance and starting at -1, so the first BannerNativeAd gets serial number 0
   * and each later one gets the next value.
   */
  public static final AtomicLong idCounter = new AtomicLong(-1);

  /**
   * Adapts one MoPubView to the native-ad callbacks; loadFinished, fetchingKeywords and retryCount
   * are atomics because the timeout, banner and bid callbacks each read and flip them.
   */
  public static class BannerNativeAd extends BaseNativeAd implements MoPubView.BannerAdListener,
      AutoRefreshable {

    public MoPubView                   bannerView;
    public final AtomicBoolean         loadFinished    = new AtomicBoolean(false);
    public final CustomEventNativeListener listener;
    public boolean                           refreshControl;
    public long                              timeoutMillis;
    public Handler                           handler;
    public Runnable                          timeoutTask;
    public long                              serialNumber;
    public final AtomicBoolean   fetchingKeywords = new AtomicBoolean(false);
    public long                  maxRetries;
    public final AtomicInteger   retryCount = new AtomicInteger(0);
    public final String          slotUuid;

    public BannerNativeAd(MoPubView bannerView, boolean refreshControl, long timeoutMillis,
        long maxRetries, @Nullable String slotUuid,
        @NonNull CustomEventNativeListener listener) {
      this.bannerView = bannerView;
      this.refreshControl = refreshControl;
      // With refresh control on, autorefresh stays off until prepare turns it back on once the ad
      // has been shown.
      if (refreshControl) {
        bannerView.setAutorefreshEnabled(false);
      }
      // Caps retries at 5, so a "retries" extra of 9 yields 5.
      this.maxRetries = Math.min(maxRetries, 5);
      this.listener = listener;
      this.slotUuid = slotUuid;
      // A negative remaining time becomes 0, and the timeout then fires as soon as the looper runs
      // it.
      this.timeoutMillis = timeoutMillis > 0 ? timeoutMillis : 0;
      this.serialNumber = idCounter.incrementAndGet();

      // The no-argument Handler binds to the calling thread's Looper, so the timeout task runs on
      // the thread that built this object.
      handler = new Handler();
      // getAndSet lets the timeout report only if neither load nor failure got there first;
      // exceptions from the listener or destroy are swallowed.
      timeoutTask = () -> {
        if (!loadFinished.getAndSet(true)) {
          try {
            listener.onNativeAdFailed(NativeErrorCode.NETWORK_TIMEOUT);
            destroy();
          } catch (Throwable ignored) {
          }
        }
      };
    }

    /**
     * Splits on commas and then on colons, keeping only pairs with exactly two parts, and a later
     * duplicate key wins: "a:1,b,c:2:3,a:4" gives {a=4}, while null or empty gives an empty map.
     */
    public final HashMap<String, String> parseKeywords(@Nullable String kws) {
      HashMap<String, String> keywords = new HashMap<>();
      if (!TextUtils.isEmpty(kws)) {
        String[] pairs = kws.split(",");
        for (String pair : pairs) {
          String[] kv = pair.split(":");
          if (kv.length == 2) {
            keywords.put(kv[0], kv[1]);
          }
        }
      }
      return keywords;
    }

    /**
     * The banner is loaded only when an ad unit id is set; otherwise nothing is requested and only
     * the timeout can end the attempt.
     */
    public void checkAdUnit() {
      if (!TextUtils.isEmpty(bannerView.getAdUnitId())) {
        bannerView.getAdUnitId();
        bannerView.getKeywords();
        bannerView.loadAd();
      }
    }

    /**
     * Completion hook for loadKeywords, separate from the imported bid callback type of the same
     * simple name.
     */
    public interface KeywordCallback {
      void call();
    }

    /**
     * A fetch starts only when forced or when the banner has no keywords, and only if no fetch is
     * already running. In every other case, including a forced call during a running fetch, the
     * callback runs at once without waiting.
     */
    public final void loadKeywords(boolean force, @Nullable KeywordCallback callback) {
      String keywords = bannerView.getKeywords();

      if ((force || TextUtils.isEmpty(keywords)) && !fetchingKeywords.getAndSet(true)) {
        String slotUuid = this.slotUuid;
        // Merges the keywords captured before the fetch with the fetched ones, so fetched values
        // override old ones. It writes them back as "k:v," in HashMap order, and parseKeywords
        // ignores the trailing comma on the next read.
        app.ads.KeywordCallback debugCallback = kws -> {
          HashMap<String, String> kvs = parseKeywords(keywords);
          kvs.putAll(parseKeywords(kws));
          StringBuilder target = new StringBuilder();
          for (Map.Entry<String, String> entry : kvs.entrySet()) {
            target.append(entry.getKey()).append(":").append(entry.getValue()).append(",");
          }
          kws = target.toString();
          bannerView.setKeywords(kws);
          // Cleared before the callback so the callback itself may start another fetch.
          fetchingKeywords.set(false);
          if (callback != null) {
            callback.call();
          }
        };
        // Without an initialized bid network or a slot id, the callback runs synchronously with
        // null, which keeps the existing keywords.
        if (AmazonAdapterConfiguration.isNetworkInitialized() && !TextUtils.isEmpty(slotUuid)) {
          try {
            // Requests bids for a 300 by 250 size bound to the slot id.
            DTBAdSize tam725x200 = new DTBAdSize(300, 250, slotUuid);
            BidFetcher.fetchBids(tam725x200, slotUuid, debugCallback);
          } catch (Throwable e) {
            // Any failure still completes the callback so fetchingKeywords is reset and the
            // waiting step runs.
            debugCallback.onKeywords(null);
          }
        } else {
          debugCallback.onKeywords(null);
        }
      } else if (callback != null) {
        callback.call();
      }
    }

    @Override
    public void clear(@NonNull View view) {
    }

    @Override
    public void destroy() {
      MoPubLog.log(MoPubLog.AdLogEvent.CUSTOM, VideoNative.getTag() + " Destroy() called");
      // Cancels a pending timeout and detaches this listener before destroying the view, so no
      // later banner callback reaches this object.
      invalidate();
      handler.removeCallbacks(timeoutTask);
      bannerView.setBannerAdListener(null);
      bannerView.destroy();
    }

    @Override
    public void prepare(@NonNull View view) {
      MoPubLog.log(MoPubLog.AdLogEvent.SHOW_SUCCESS, VideoNative.getTag());
      // Reports the impression each time the view is prepared, then re-enables autorefresh if the
      // constructor disabled it.
      notifyAdImpressed();
      if (refreshControl) {
        bannerView.setAutorefreshEnabled(true);
      }
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
      MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_SUCCESS, VideoNative.getTag());
      String adUnitId = banner.getAdUnitId();
      // Loads that arrive after invalidation are ignored entirely.
      if (isInvalidated()) {
        return;
      }

      if (banner == bannerView) {
        // Only the first successful load reports to the listener; later loads are refreshes and
        // skip this.
        if (!loadFinished.getAndSet(true)) {
          listener.onNativeAdLoaded(this);
        }
        // Each successful load restores the full retry budget for later refresh failures.
        retryCount.set(0);
        // Forces a new keyword fetch so the next refresh carries fresh bids.
        loadKeywords(true, null);
        bannerView.setVisibility(View.VISIBLE);
        bannerView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_250);
      }
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
      if (isInvalidated()) {
        return;
      }
      MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_FAILED, VideoNative.getTag(),
          errorCode.getIntCode(),
          errorCode);
      if (banner == bannerView) {
        // The first outcome being a failure ends the ad: ordinals not listed map to UNSPECIFIED,
        // and destroy follows.
        if (!loadFinished.getAndSet(true)) {
          // maps MoPubErrorCode by ordinal to a native error code
          switch (errorCode.ordinal()) {
            case 3:
            case 4:
            case 17:
              listener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
              break;
            case 5:
              listener.onNativeAdFailed(NativeErrorCode.SERVER_ERROR_RESPONSE_CODE);
              break;
            case 11:
              listener.onNativeAdFailed(NativeErrorCode.CONNECTION_ERROR);
              break;
            case 13:
              listener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
              break;
            case 16:
              listener.onNativeAdFailed(NativeErrorCode.NETWORK_TIMEOUT);
              break;
            case 18:
              listener.onNativeAdFailed(NativeErrorCode.NETWORK_INVALID_STATE);
              break;
            default:
              listener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
              break;
          }
          destroy();
        } else {
          // A failed refresh fetches keywords only if the banner has none, then refreshes while
          // the count stays within maxRetries. For example, with maxRetries 2 the third
          // consecutive failure stops retrying, and with 0 no retry happens.
          loadKeywords(false, () -> {
            if (retryCount.incrementAndGet() <= maxRetries) {
              retryCount.get();
              bannerView.getKeywords();
              bannerView.forceRefresh();
            }
          });
        }
      }
    }

    @Override
    public void onBannerClicked(MoPubView banner) {
      MoPubLog.log(MoPubLog.AdapterLogEvent.CLICKED, VideoNative.getTag());
      if (banner == bannerView) {
        // A click is reported, then a new banner is forced in place of the clicked one.
        notifyAdClicked();
        bannerView.forceRefresh();
      }
    }

    @Override
    public void onBannerExpanded(MoPubView banner) {
    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {
    }
  }

  /**
   * The current ad, replaced on each load and cleared by onInvalidate.
   */
  public BannerNativeAd ad;

  @Override
  public void loadNativeAd(@NonNull final Context context,
      @NonNull final CustomEventNativeListener listener,
      @NonNull final Map<String, Object> localExtras,
      @NonNull final Map<String, String> extras) {

    // A missing or empty placement_id is reported as no fill without creating a view.
    boolean valid = extras.get("placement_id") != null && extras.get("placement_id").length() > 0;

    if (valid) {
      final String mopubAdUnitId = extras.get("placement_id");

      long maxRetries = 0;
      try {
        String val = extras.get("retries");
        // Only all-digit values are parsed, so "-1" or "abc" leave 0; a digit string too long for
        // a long throws, which is caught, and also leaves 0.
        if (!TextUtils.isEmpty(val) && TextUtils.isDigitsOnly(val)) {
          maxRetries = Long.parseLong(val);
        }
      } catch (Throwable ignored) {
      }

      final String slotUuid = extras.get("slot_uuid");

      // Default timeout of five minutes in milliseconds, kept when the extra is missing or
      // unparsable.
      long timeoutMillis = 300000;
      try {
        String val = extras.get("timeout");
        if (!TextUtils.isEmpty(val)) {
          timeoutMillis = Long.parseLong(val);
        }
      } catch (Throwable ignored) {
      }

      try {
        String val = extras.get("enable_invalidate");
        if (!TextUtils.isEmpty(val)) {
          // Stored on this instance and read later by onInvalidate.
          invalidateEnabled = Boolean.parseBoolean(val);
        }
      } catch (Throwable ignored) {
      }

      boolean controlRefresh = false;
      try {
        String val = extras.get("refresh_control");
        if (!TextUtils.isEmpty(val)) {
          controlRefresh = Boolean.parseBoolean(val);
        }
      } catch (Throwable ignored) {
      }
      MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_ATTEMPTED, VideoNative.getTag());
      try {
        // The time spent inflating and configuring is subtracted from the timeout: 300000 ms minus
        // 40 ms of setup leaves 299960 ms.
        long start = System.currentTimeMillis();
        ViewGroup view = (ViewGroup) LayoutInflater.from(context)
            .inflate(R.layout.mopub_banner, null);
        final MoPubView bannerView = (MoPubView) view;
        bannerView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_250);
        bannerView.setAdUnitId(mopubAdUnitId);

        ad = new BannerNativeAd(
            bannerView,
            controlRefresh,
            timeoutMillis - (System.currentTimeMillis() - start),
            maxRetries,
            slotUuid,
            listener);

        // The listener is attached before keywords load, because a synchronous keyword path calls
        // loadAd right away.
        bannerView.setBannerAdListener(ad);
        // fetch keywords, then load the banner; fail if nothing arrives in time
        ad.loadKeywords(true, ad::checkAdUnit);
        // The timeout is posted after loadKeywords, so it counts from the end of setup rather than
        // from the request start.
        ad.handler.postDelayed(ad.timeoutTask, ad.timeoutMillis);
      } catch (Throwable e) {
        // Any setup exception reports UNSPECIFIED, and the timeout may never have been posted in
        // that case.
        MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_FAILED, VideoNative.getTag(),
            NativeErrorCode.UNSPECIFIED.getIntCode(), NativeErrorCode.UNSPECIFIED);
        listener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
      }
    } else {
      listener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
      MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_FAILED, VideoNative.getTag(),
          NativeErrorCode.NETWORK_NO_FILL.getIntCode(),
          NativeErrorCode.NETWORK_NO_FILL);
    }
  }

  /**
   * Off by default, so onInvalidate does nothing unless the extras enabled it on the last load.
   */
  public boolean invalidateEnabled = false;

  @Override
  public void onInvalidate() {
    // Without a loaded ad, or with invalidation disabled, the ad keeps running.
    if (ad == null) {
      return;
    }
    if (!invalidateEnabled) {
      return;
    }
    ad.invalidate();
    ad.destroy();
    ad = null;
  }

}
