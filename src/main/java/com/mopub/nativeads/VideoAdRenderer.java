package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.common.Preconditions;

import java.util.WeakHashMap;

/**
 * MoPubAdRenderer responsible for rendering native ads. A view will need to be specified
 * containing the container used to host the banner of the native ad.
 */
public class VideoAdRenderer implements MoPubAdRenderer<VideoNative.BannerNativeAd> {

    @NonNull public final ViewBinder viewBinder;
    /**
     * Weak keys let each holder be released together with its view.
     */
    @NonNull public final WeakHashMap<View, VideoViewHolder> viewHolders;

    /**
     * Used to cache all of the views of a native ad in a view holder.
     */
    public static class VideoViewHolder {
        @Nullable
        public final ViewGroup adContainer;
        @NonNull
        public final View mainView;

        public VideoViewHolder(@NonNull final View mainView, @NonNull final ViewGroup adContainer) {
            this.mainView = mainView;
            this.adContainer = adContainer;
        }

        @Nullable
        public ViewGroup getAdContainer() {
            return adContainer;
        }

        @NonNull
        public View getMainView() {
            return mainView;
        }
    }

    public VideoAdRenderer(@NonNull final ViewBinder viewBinder) {

        this.viewBinder = viewBinder;
        this.viewHolders = new WeakHashMap<View, VideoViewHolder>();

    }

    @NonNull
    @Override
    public View createAdView(@NonNull final Context context, @Nullable final ViewGroup parent) {
        // With attachToRoot false, the caller is responsible for attaching the returned view.
        return LayoutInflater.from(context).inflate(viewBinder.layoutId, parent, false);
    }

    @Override
    public void renderAdView(@NonNull final View view, @NonNull final VideoNative.BannerNativeAd
            bannerNativeAd) {
        VideoViewHolder videoViewHolder = viewHolders.get(view);

        if (videoViewHolder == null) {
            // The layout must contain adContainerId. The holder is cached per view, so the lookup
            // runs only once.
            videoViewHolder = new VideoViewHolder(view, (ViewGroup) view
                    .findViewById(viewBinder.mainImageId));
            viewHolders.put(view, videoViewHolder);
        }

        // Empty out the view that has previously been added.
        final ViewGroup adContainer = videoViewHolder.getAdContainer();
        // Without clearing, a reused view would stack banners from earlier ads.
        adContainer.removeAllViews();
        // A view can have only one parent, so addView throws IllegalStateException if the banner
        // is still attached elsewhere.
        adContainer.addView(bannerNativeAd.bannerView);
        adContainer.setVisibility(View.VISIBLE);
        videoViewHolder.getMainView().setVisibility(View.VISIBLE);
    }

    @Override
    public boolean supports(@NonNull final BaseNativeAd nativeAd) {
        Preconditions.checkNotNull(nativeAd);
        return nativeAd instanceof VideoNative.BannerNativeAd;
    }
}
