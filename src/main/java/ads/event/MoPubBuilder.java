/*
 * Builds a NativeAdFactory holding six view binders, one per native ad layout: static image, video
 * media, Facebook, AdMob, generic media and a video view. Each binder points at its own layout
 * resource, but title, text and call to action use the same view ids throughout, so those layouts
 * must share them. Icon ids are 0 in every binder that sets one, and 0 is never a valid Android
 * resource id. build() returns a new factory on each call, matching the kind of supplier
 * AdCacheManager.getNativeAd accepts.
 */
package ads.event;

import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GoogleMediaViewBinder;
import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.ViewBinder;

import app.ads.NativeAdFactory;

import fm.welvilin.audiobook.radio.podcastz.R;

public final class MoPubBuilder {
    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public final NativeAdFactory build() {
            final NativeAdFactory builder = new NativeAdFactory();

            // Each builder is stored first and then configured through the field; the chained
            // calls mutate that stored builder, so their results are not reassigned.
            builder.adaptiveViewBinder = new ViewBinder.Builder(R.layout.qg);
            builder.adaptiveViewBinder
                    .mainImageId(R.id.a8d)
                    .iconImageId(0)
                    .titleId(R.id.a8k)
                    .textId(R.id.a8j)
                    .callToActionId(R.id.a8b)
                    .privacyInformationIconImageId(R.id.a8h);

            // Shares the title, text, call-to-action and privacy-icon ids with the static binder
            // and swaps the main image for a media layout.
            builder.videoMediaViewBinder = new MediaViewBinder.Builder(R.layout.ql);
            builder.videoMediaViewBinder
                    .mediaLayoutId(R.id.a8g)
                    .iconImageId(0)
                    .titleId(R.id.a8k)
                    .textId(R.id.a8j)
                    .callToActionId(R.id.a8b)
                    .privacyInformationIconImageId(R.id.a8h);

            // Uses an AdChoices layout id instead of a privacy icon; that id, a8_, is reused by
            // the AdMob binder.
            builder.facebookViewBinder = new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.qj);
            builder.facebookViewBinder
                    .mediaViewId(R.id.a8e)
                    .adIconViewId(0)
                    .titleId(R.id.a8k)
                    .textId(R.id.a8j)
                    .callToActionId(R.id.a8b)
                    .adChoicesRelativeLayoutId(R.id.a8_);

            // The extras map star-rating and advertiser views under keys the renderer looks up by
            // name, beyond the standard fields.
            builder.adMobMediaViewBinder = new GoogleMediaViewBinder.Builder(R.layout.qk);
            builder.adMobMediaViewBinder
                    .mediaViewId(R.id.a8f)
                    .iconImageId(0)
                    .titleId(R.id.a8k)
                    .textId(R.id.a8j)
                    .callToActionId(R.id.a8b)
                    .adChoicesRelativeLayoutId(R.id.a8_)
                    .addExtra("key_star_rating", R.id.a8i)
                    .addExtra("key_advertiser", R.id.a8a);

            // Reuses the AdMob media id a8f and passes the AdChoices container as an extra keyed
            // ad_choices_container, not through a dedicated setter.
            builder.mediaViewBinder = new MediaViewBinder.Builder(R.layout.qh);
            builder.mediaViewBinder
                    .mediaLayoutId(R.id.a8f)
                    .iconImageId(0)
                    .titleId(R.id.a8k)
                    .textId(R.id.a8j)
                    .callToActionId(R.id.a8b)
                    .addExtra("ad_choices_container", R.id.a8_);

            // Sets only the main image; no title, text or call-to-action id is bound in this
            // layout.
            builder.videoViewBinder = new ViewBinder.Builder(R.layout.qi);
            builder.videoViewBinder
                    .mainImageId(R.id.a8d);

            // AdChoices icon in the top right corner
            builder.options.put("ad_choices_placement", 1);

            return builder;
        }
    }
}
