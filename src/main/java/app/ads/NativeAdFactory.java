/*
 * Builds a MoPub native ad loader, registers a renderer for each view binder that callers have
 * set, and starts its first request. Callers fill the public fields first and then call
 * createNativeAd, which reads them at that moment. Binders come under two sets of names:
 * createNativeAd copies each second-set binder into its first-set counterpart only where that one
 * is null, then registers renderers from the first set alone. localExtras and options are one map,
 * so entries put under either name reach the loader.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GoogleAdRenderer;
import com.mopub.nativeads.GoogleMediaViewBinder;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.MoPubVideoNativeAdRenderer;
import com.mopub.nativeads.VideoAdRenderer;
import com.mopub.nativeads.ViewBinder;

import java.util.HashMap;
import java.util.Map;

import app.live.room.setup.broadcaster.CollectionUtils;

public class NativeAdFactory {
    public Map<String, Object> localExtras;
    public String adUnitId;
    public MoPubNative.MoPubNativeNetworkListener networkListener;
    /**
     * Starts false, so until a caller sets it, every loader requests with the "disabled" unit id
     * instead of adUnitId.
     */
    public boolean enabled = false;

    public ViewBinder.Builder staticBinder;
    public FacebookAdRenderer.FacebookViewBinder.Builder facebookBinder;
    public GoogleMediaViewBinder.Builder googleBinder;
    public MediaViewBinder.Builder mediaBinder;
    public MediaViewBinder.Builder videoMediaBinder;
    public ViewBinder.Builder videoBinder;

    // MoPubBuilder sets its binders under these names; createNativeAd takes each one in for the
    // binder of its kind above when that one is not set.
    public ViewBinder.Builder adaptiveViewBinder;
    public FacebookAdRenderer.FacebookViewBinder.Builder facebookViewBinder;
    public GoogleMediaViewBinder.Builder adMobMediaViewBinder;
    public MediaViewBinder.Builder mediaViewBinder;
    public MediaViewBinder.Builder videoMediaViewBinder;
    public ViewBinder.Builder videoViewBinder;
    // The local extras under the name MoPubBuilder puts its options in: the same map.
    public Map<String, Object> options;

    public NativeAdFactory() {
        this.localExtras = new HashMap<>();
        // Both fields point to the same HashMap, so a put through either is seen by the other;
        // assigning a new map to one field ends that link.
        this.options = this.localExtras;
    }

    /**
     * Creates a native ad loader with a renderer for each binder that is set.
     * The "disabled" ad unit id is used while ads are not enabled.
     */
    public MoPubNative createNativeAd(@NonNull final Context context) {
        // While enabled is false, adUnitId is not read, so it may still be null here.
        MoPubNative nativeInstance = new MoPubNative(context, this.enabled ? this.adUnitId : "disabled", this.networkListener);
        Map<String, Object> traceletTags = this.localExtras;
        // Extras are passed only when the map is non-null and holds at least one entry; an empty
        // map is never handed to the loader.
        if (traceletTags != null && traceletTags.size() > 0) {
            nativeInstance.setLocalExtras(this.localExtras);
        }
        // Fallbacks are written into the first-set fields and stay there for later calls; an
        // explicitly set first-set binder always wins. For example, with staticBinder null and
        // adaptiveViewBinder set, staticBinder becomes adaptiveViewBinder.
        if (this.staticBinder == null) {
            this.staticBinder = this.adaptiveViewBinder;
        }
        if (this.facebookBinder == null) {
            this.facebookBinder = this.facebookViewBinder;
        }
        if (this.googleBinder == null) {
            this.googleBinder = this.adMobMediaViewBinder;
        }
        if (this.mediaBinder == null) {
            this.mediaBinder = this.mediaViewBinder;
        }
        if (this.videoMediaBinder == null) {
            this.videoMediaBinder = this.videoMediaViewBinder;
        }
        if (this.videoBinder == null) {
            this.videoBinder = this.videoViewBinder;
        }
        // Each non-null binder is built again on every call and gives one renderer; with no
        // binders set, no renderer is registered.
        if (this.staticBinder != null) {
            nativeInstance.registerAdRenderer(new MoPubStaticNativeAdRenderer(this.staticBinder.build()));
        }
        if (this.facebookBinder != null) {
            nativeInstance.registerAdRenderer(new FacebookAdRenderer(this.facebookBinder.build()));
        }
        if (this.googleBinder != null) {
            nativeInstance.registerAdRenderer(new GoogleAdRenderer(this.googleBinder.build()));
        }
        if (this.mediaBinder != null) {
            nativeInstance.registerAdRenderer(new GooglePlayServicesAdRenderer(this.mediaBinder.build()));
        }
        if (this.videoMediaBinder != null) {
            nativeInstance.registerAdRenderer(new MoPubVideoNativeAdRenderer(this.videoMediaBinder.build()));
        }
        if (this.videoBinder != null) {
            nativeInstance.registerAdRenderer(new VideoAdRenderer(this.videoBinder.build()));
        }
        // The listener was given at construction, so networkListener must be set before this call
        // for the request's result to reach it.
        nativeInstance.makeRequest();
        return nativeInstance;
    }
}
