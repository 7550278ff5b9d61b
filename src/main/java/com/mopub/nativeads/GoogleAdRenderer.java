/*
 * Renders a loaded Google unified native ad into a layout inflated from a MoPub view binder.
 * createAdView inflates the binder's layout, and its root must be a UnifiedNativeAdView.
 * renderAdView looks up, or builds once, a holder of that root's child views, cached in a weak map
 * keyed by the root so reused views skip the findViewById calls. Each ad field is written into its
 * view, and each view with content is registered with the UnifiedNativeAdView; setNativeAd comes
 * last. supports limits the renderer to GoogleNativeAd instances.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.formats.AdChoicesView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.mopub.common.Preconditions;
import com.mopub.common.logging.MoPubLog;


import java.util.HashMap;
import java.util.WeakHashMap;

/**
 * MoPubAdRenderer responsible for rendering native ads from Google.
 */
public class GoogleAdRenderer implements MoPubAdRenderer<GoogleNative.GoogleNativeAd> {

    public static final String LOCAL_ADCHOICES_PLACEMENT = "adchoice_placement";

    // Strings used to register/lookup the various View Binder extras.
    public static final String VIEW_BINDER_KEY_STAR_RATING = "key_star_rating";
    /**
     * When this key is present in the binder's extras, its integer value is the view id of the
     * advertiser text view; the star rating key works the same way for the rating bar.
     */
    public static final String VIEW_BINDER_KEY_ADVERTISER = "key_advertiser";
    public static final String VIEW_BINDER_KEY_STORE = "key_store";
    public static final String VIEW_BINDER_KEY_PRICE = "key_price";

    public final GoogleMediaViewBinder viewBinder;
    /**
     * Weak keys let a discarded ad view and its holder be garbage collected; each root view gets
     * one holder, built on its first render and reused afterwards.
     */
    public final WeakHashMap<View, GoogleAdViews> viewHolders;

    /**
     * Caches the child views of one ad layout. A field stays null when its id is not found, or,
     * for the rating and advertiser views, when the binder has no extras key for it.
     */
    public static class GoogleAdViews {
        public RelativeLayout adChoicesRelativeLayout;
        public TextView callToActionView;
        public ImageView iconImageView;
        public MediaView mediaView;
        public RatingBar ratingBar;
        public TextView socialContext;
        public TextView textView;
        public TextView titleView;
        public UnifiedNativeAdView mainView;

        public GoogleAdViews(@NonNull UnifiedNativeAdView view) {
            this.mainView = view;
        }

        public RelativeLayout getAdChoicesRelativeLayout() {
            return this.adChoicesRelativeLayout;
        }

        public TextView getCallToActionView() {
            return this.callToActionView;
        }

        public ImageView getIconImageView() {
            return this.iconImageView;
        }

        public UnifiedNativeAdView getMainView() {
            return this.mainView;
        }

        public MediaView getMediaView() {
            return this.mediaView;
        }

        public RatingBar getRatingBar() {
            return this.ratingBar;
        }

        public TextView getSocialContext() {
            return this.socialContext;
        }

        public TextView getTextView() {
            return this.textView;
        }

        public TextView getTitleView() {
            return this.titleView;
        }
    }

    public GoogleAdRenderer(GoogleMediaViewBinder googleViewBinder) {
        this.viewBinder = googleViewBinder;
        this.viewHolders = new WeakHashMap<View, GoogleAdViews>();
    }

    @NonNull
    @Override
    public View createAdView(@NonNull Context context, @Nullable ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(this.viewBinder.layoutId, parent, false);
        return view;
    }

    @Override
    public void renderAdView(@NonNull View view, @NonNull GoogleNative.GoogleNativeAd nativeAd) {
        GoogleAdViews holder = this.viewHolders.get(view);
        if (holder == null) {
            GoogleMediaViewBinder binder = this.viewBinder;
            // This cast sits outside the try, so a root that is not a UnifiedNativeAdView throws
            // ClassCastException out of renderAdView rather than being logged.
            holder = new GoogleAdViews((UnifiedNativeAdView) view);
            // If any id points to a view of the wrong type, a warning is logged and the remaining
            // lookups are skipped. The fields not yet assigned stay null, and this partial holder
            // is still cached for the view.
            try {
                holder.titleView = (TextView) view.findViewById(binder.titleId);
                holder.textView = (TextView) view.findViewById(binder.textId);
                holder.callToActionView = (TextView) view.findViewById(binder.callToActionId);
                holder.mediaView = (MediaView) view.findViewById(binder.mediaLayoutId);
                holder.iconImageView = (ImageView) view.findViewById(binder.iconImageId);
                holder.adChoicesRelativeLayout = (RelativeLayout) view.findViewById(binder.adChoicesLayoutId);
                // The rating bar and advertiser views are optional: they are looked up only when
                // the binder's extras supply an id for them.
                if (binder.extras.get(VIEW_BINDER_KEY_STAR_RATING) != null) {
                    holder.ratingBar = (RatingBar) view.findViewById(binder.extras.get(VIEW_BINDER_KEY_STAR_RATING).intValue());
                }
                if (binder.extras.get(VIEW_BINDER_KEY_ADVERTISER) != null) {
                    holder.socialContext = (TextView) view.findViewById(binder.extras.get(VIEW_BINDER_KEY_ADVERTISER).intValue());
                }
            } catch (ClassCastException e) {
                MoPubLog.w("Could not cast from id in ViewBinder to expected View type", e);
            }
            this.viewHolders.put(view, holder);
        }

        NativeRendererHelper.addTextView(holder.getTitleView(), nativeAd.getTitle());
        NativeRendererHelper.addTextView(holder.getTextView(), nativeAd.getText());
        NativeRendererHelper.addTextView(holder.getCallToActionView(), nativeAd.getCallToAction());
        NativeRendererHelper.addTextView(holder.getSocialContext(), nativeAd.getAdvertiser());

        RatingBar mRatingBar = holder.getRatingBar();
        // Sets the rating only when both a bar and a rating exist; whether the bar is shown is
        // decided further down.
        if (mRatingBar != null && nativeAd.getStarRating() != null) {
            mRatingBar.setRating(nativeAd.getStarRating().floatValue());
        }

        // A new map copied from the ad's extras is passed in, so changes the helper makes to that
        // map do not reach the ad's own map.
        NativeRendererHelper.updateExtras(
                holder.getMainView(), this.viewBinder.extras, new HashMap<>(nativeAd.mNativeDataMap));

        UnifiedNativeAdView unifiedNativeAdView = holder.getMainView();
        MediaView mediaView = holder.getMediaView();
        // A media view is registered only if the layout has one; otherwise the Google view is left
        // without a media view.
        if (mediaView != null) {
            unifiedNativeAdView.setMediaView(holder.getMediaView());
            holder.getMainView().setVisibility(View.VISIBLE);
        }

        View titleView = holder.getTitleView();
        // Each asset view from here on follows one pattern. With content, it is registered with
        // the Google view and shown. Without content, it is hidden only if it is currently
        // visible, so a recycled view stops showing the previous ad's value. Title, body and call
        // to action use INVISIBLE, which keeps their space; icon, rating and advertiser use GONE,
        // which removes it.
        if (titleView != null) {
            if (!TextUtils.isEmpty(nativeAd.getTitle())) {
                unifiedNativeAdView.setHeadlineView(holder.getTitleView());
                holder.getTitleView().setVisibility(View.VISIBLE);
            } else if (holder.getTitleView().getVisibility() == View.VISIBLE) {
                holder.getTitleView().setVisibility(View.INVISIBLE);
            }
        }

        View textView = holder.getTextView();
        if (textView != null) {
            if (!TextUtils.isEmpty(nativeAd.getText())) {
                unifiedNativeAdView.setBodyView(holder.getTextView());
                holder.getTextView().setVisibility(View.VISIBLE);
            } else if (holder.getTextView().getVisibility() == View.VISIBLE) {
                holder.getTextView().setVisibility(View.INVISIBLE);
            }
        }

        View callToActionView = holder.getCallToActionView();
        if (callToActionView != null) {
            if (!TextUtils.isEmpty(nativeAd.getCallToAction())) {
                unifiedNativeAdView.setCallToActionView(holder.getCallToActionView());
                holder.getCallToActionView().setVisibility(View.VISIBLE);
            } else if (holder.getCallToActionView().getVisibility() == View.VISIBLE) {
                holder.getCallToActionView().setVisibility(View.INVISIBLE);
            }
        }

        View iconImageView = holder.getIconImageView();
        if (iconImageView != null) {
            // The icon's drawable is set straight onto the image view, so an icon whose drawable
            // is null leaves the view empty but still visible.
            if (nativeAd.getIconImage() != null) {
                unifiedNativeAdView.setIconView(holder.getIconImageView());
                holder.getIconImageView().setImageDrawable(nativeAd.getIconImage().getDrawable());
                holder.getIconImageView().setVisibility(View.VISIBLE);
            } else if (holder.getIconImageView().getVisibility() == View.VISIBLE) {
                holder.getIconImageView().setVisibility(View.GONE);
            }
        }

        View ratingBarView = holder.getRatingBar();
        if (ratingBarView != null) {
            // Only a rating above zero shows the bar: 4.5 shows it, while 0.0 hides it even though
            // the ad class accepts 0 as a valid rating.
            if (nativeAd.getStarRating() != null && nativeAd.getStarRating() > 0) {
                unifiedNativeAdView.setStarRatingView(holder.getRatingBar());
                holder.getRatingBar().setVisibility(View.VISIBLE);
            } else if (holder.getRatingBar().getVisibility() == View.VISIBLE) {
                holder.getRatingBar().setVisibility(View.GONE);
            }
        }

        View socialContext = holder.getSocialContext();
        if (socialContext != null) {
            if (!TextUtils.isEmpty(nativeAd.getAdvertiser())) {
                unifiedNativeAdView.setAdvertiserView(holder.getSocialContext());
                holder.getSocialContext().setVisibility(View.VISIBLE);
            } else if (holder.getSocialContext().getVisibility() == View.VISIBLE) {
                holder.getSocialContext().setVisibility(View.GONE);
            }
        }

        RelativeLayout adChoicesRelativeLayout = holder.getAdChoicesRelativeLayout();
        // A fresh AdChoicesView replaces whatever the container held, so rendering the same view
        // again does not stack AdChoices icons.
        if (adChoicesRelativeLayout != null) {
            AdChoicesView adChoicesView = new AdChoicesView(unifiedNativeAdView.getContext());
            adChoicesRelativeLayout.removeAllViews();
            adChoicesRelativeLayout.addView(adChoicesView);
            unifiedNativeAdView.setAdChoicesView(adChoicesView);
        }


        View mainView = holder.getMainView();
        if (mainView != null) {
            mainView.setVisibility(View.VISIBLE);
        }

        // Must stay last, so that every asset view registered above is already in place when the
        // ad is bound to the Google view.
        unifiedNativeAdView.setNativeAd(nativeAd.nativeAdObject);

    }

    @Override
    public boolean supports(@NonNull BaseNativeAd nativeAd) {
        Preconditions.checkNotNull(nativeAd);

        // Only GoogleNativeAd instances pass, so ads from other networks are left to other
        // renderers.
        return nativeAd instanceof GoogleNative.GoogleNativeAd;
    }
}
