/*
 * Loads cover pictures for channels and episodes into image views through GlideApp. Public helpers
 * pick a main URL from a channel or episode, pass a fallback URL (the entity's small cover, or
 * null), and funnel into loadImage, either directly or through loadImageWithDefaults, which drops
 * the listener. loadImage sets the theme placeholder, chooses between a separate thumbnail request
 * and a quarter-size copy of the main image, then applies fitCenter and starts the load into the
 * view. The pick methods try three URL fields in a fixed order: big to small for covers, small to
 * big for thumbnails.
 */
package app.image.glide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import fm.welvilin.audio.radio.podcast.data.model.Channel;

import app.deeplink.AppUtils;
import app.playback.player.Episode2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@SuppressLint("CheckResult")
public final class ImageLoader {
   /**
    * The single shared loader that the static helpers pass on, although loadImage itself is
    * static.
    */
   public static final ImageLoader INSTANCE = new ImageLoader();

   public static void loadCover(Context context, String url, ImageView coverView) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(coverView, "coverView");
      // Mask 16 drops the listener, and the null fallback sends loadImage down the quarter-size
      // thumbnail path.
      loadImageWithDefaults(INSTANCE, context, url, (String)null, coverView, (RequestListener)null, 16);
   }

   public static void loadCoverWithListener(Context context, String url, ImageView coverView, RequestListener<Drawable> requestListener) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(coverView, "coverView");
      Intrinsics.checkParameterIsNotNull(requestListener, "requestListener");
      INSTANCE.loadImage(context, url, (String)null, coverView, requestListener);
   }

   public static void loadEpisodeCover(Context context, Episode2 episode, ImageView coverView) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(episode, "episode");
      Intrinsics.checkParameterIsNotNull(coverView, "coverView");
      // When the pick falls through to the small cover, the main and fallback URLs are equal, so
      // loadImage uses the scaled thumbnail instead of a second request.
      loadImageWithDefaults(INSTANCE, context, INSTANCE.pickEpisodeCoverUrl(episode), episode.getSmallCoverUrl(), coverView, (RequestListener)null, 16);
   }

   public static void loadEpisodeCoverWithListener(Context context, Episode2 episode, ImageView coverView, RequestListener<Drawable> requestListener) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(episode, "episode");
      Intrinsics.checkParameterIsNotNull(coverView, "coverView");
      Intrinsics.checkParameterIsNotNull(requestListener, "requestListener");
      INSTANCE.loadImage(context, INSTANCE.pickEpisodeCoverUrl(episode), episode.getSmallCoverUrl(), coverView, requestListener);
   }

   public static void loadChannelCover(Context context, Channel channel, ImageView coverView) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(channel, "channel");
      Intrinsics.checkParameterIsNotNull(coverView, "coverView");
      // The channel pick tests with isEmpty, so a whitespace-only big cover URL is still chosen
      // over the other two.
      loadImageWithDefaults(INSTANCE, context, INSTANCE.pickChannelCoverUrl(channel), channel.getSmallCoverUrl(), coverView, (RequestListener)null, 16);
   }

   public static void loadChannelCoverWithListener(Context context, Channel channel, ImageView coverView, RequestListener<Drawable> requestListener) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(channel, "channel");
      Intrinsics.checkParameterIsNotNull(coverView, "coverView");
      Intrinsics.checkParameterIsNotNull(requestListener, "requestListener");
      INSTANCE.loadImage(context, INSTANCE.pickChannelCoverUrl(channel), channel.getSmallCoverUrl(), coverView, requestListener);
   }

   public static void loadChannelThumb(Context context, Channel channel, ImageView coverView) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(channel, "channel");
      Intrinsics.checkParameterIsNotNull(coverView, "coverView");
      // With a null fallback, loadImage always uses the quarter-size thumbnail path here.
      loadImageWithDefaults(INSTANCE, context, INSTANCE.pickSmallChannelCoverUrl(channel), (String)null, coverView, (RequestListener)null, 16);
   }

   public final void loadEpisodeThumbWithListener(Context context, Episode2 episode, ImageView coverView, RequestListener<Drawable> requestListener) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(episode, "episode");
      Intrinsics.checkParameterIsNotNull(coverView, "coverView");
      Intrinsics.checkParameterIsNotNull(requestListener, "requestListener");
      // This always takes the scaled-thumbnail path: a non-blank small cover is both the main and
      // the fallback URL, so they are equal; a blank one leaves the fallback blank.
      this.loadImage(context, this.pickSmallEpisodeCoverUrl(episode), episode.getSmallCoverUrl(), coverView, requestListener);
   }

   /**
    * into() must run on the main thread under Glide's rules. A null coverUrl makes Glide show the
    * fallback drawable set by the theme step.
    */
   public static Target<Drawable> loadImage(Context context, String coverUrl, String fallbackUrl, ImageView coverView, RequestListener<Drawable> requestListener) {
      GlideRequestBuilder glideRequest = (GlideRequestBuilder)GlideApp.with(context).asDrawable().load(coverUrl);
      glideRequest.applyThemePlaceholder(context);
      Intrinsics.checkExpressionValueIsNotNull(glideRequest, "GlideApp.with(context)\n …CoverPlaceHolder(context)");
      boolean smallCoverEmpty;
      // isBlank treats null, empty and whitespace-only fallbacks alike as missing.
      if (fallbackUrl != null && !StringsKt.isBlank((CharSequence)fallbackUrl)) {
         smallCoverEmpty = false;
      } else {
         smallCoverEmpty = true;
      }

      // a distinct fallback url is loaded as the thumbnail, otherwise the main image is scaled down
      if (!smallCoverEmpty && !TextUtils.equals((CharSequence)coverUrl, (CharSequence)fallbackUrl)) {
         GlideRequestBuilder thumbRequest = (GlideRequestBuilder)GlideApp.with(context).asDrawable().load(fallbackUrl);
         // DiskCacheStrategy.ALL keeps both the fetched source and the decoded thumbnail in the
         // disk cache.
         glideRequest.thumbnail(thumbRequest.diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter());
      } else {
         // Example: for a 400-pixel view the main URL is also decoded at 100 pixels and shown
         // until the full image arrives.
         glideRequest.thumbnail(0.25F);
      }

      // This replaces any earlier listener, and a null listener leaves none.
      glideRequest.listener(requestListener);
      Target<Drawable> target = glideRequest.fitCenter().into(coverView);
      Intrinsics.checkExpressionValueIsNotNull(target, "glideRequest.listener(re…         .into(coverView)");
      return target;
   }

   /**
    * TextUtils.isEmpty counts only null and "" as missing. When all three fields are empty, the
    * small cover's own value, null or "", is returned.
    */
   public final String pickChannelCoverUrl(Channel channel) {
      Intrinsics.checkParameterIsNotNull(channel, "channel");
      String coverUrl;
      if (!TextUtils.isEmpty((CharSequence)channel.getBigCoverUrl())) {
         coverUrl = channel.getBigCoverUrl();
      } else if (!TextUtils.isEmpty((CharSequence)channel.getCoverUrl())) {
         coverUrl = channel.getCoverUrl();
      } else {
         coverUrl = channel.getSmallCoverUrl();
      }

      return coverUrl;
   }

   /**
    * Same tests as pickChannelCoverUrl in reverse order: small, then regular, then big.
    */
   public final String pickSmallChannelCoverUrl(Channel channel) {
      Intrinsics.checkParameterIsNotNull(channel, "channel");
      String coverUrl;
      if (!TextUtils.isEmpty((CharSequence)channel.getSmallCoverUrl())) {
         coverUrl = channel.getSmallCoverUrl();
      } else if (!TextUtils.isEmpty((CharSequence)channel.getCoverUrl())) {
         coverUrl = channel.getCoverUrl();
      } else {
         coverUrl = channel.getBigCoverUrl();
      }

      return coverUrl;
   }

   /**
    * Example: a big cover of only spaces counts as blank, so a non-blank regular cover URL is
    * returned. If all three are blank, the small cover's value is returned as it is, possibly
    * null.
    */
   public static String pickEpisodeCoverUrl(Episode2 episode) {
      Intrinsics.checkParameterIsNotNull(episode, "episode");
      String bigCoverUrl = episode.getBigCoverUrl();
      boolean coverBlank = true;
      boolean bigCoverBlank;
      if (bigCoverUrl != null && !StringsKt.isBlank((CharSequence)bigCoverUrl)) {
         bigCoverBlank = false;
      } else {
         bigCoverBlank = true;
      }

      String result;
      if (!bigCoverBlank) {
         result = episode.getBigCoverUrl();
      } else {
         String coverUrl = episode.getCoverUrl();
         if (coverUrl != null && !StringsKt.isBlank((CharSequence)coverUrl)) {
            coverBlank = false;
         }

         if (!coverBlank) {
            result = episode.getCoverUrl();
         } else {
            result = episode.getSmallCoverUrl();
         }
      }

      return result;
   }

   /**
    * Mirror of pickEpisodeCoverUrl with the order small, regular, big; when all three are blank,
    * the big cover's value is returned unchecked.
    */
   public final String pickSmallEpisodeCoverUrl(Episode2 episode) {
      Intrinsics.checkParameterIsNotNull(episode, "episode");
      String smallCoverUrl = episode.getSmallCoverUrl();
      boolean coverBlank = true;
      boolean smallCoverBlank;
      if (smallCoverUrl != null && !StringsKt.isBlank((CharSequence)smallCoverUrl)) {
         smallCoverBlank = false;
      } else {
         smallCoverBlank = true;
      }

      String result;
      if (!smallCoverBlank) {
         result = episode.getSmallCoverUrl();
      } else {
         String coverUrl = episode.getCoverUrl();
         if (coverUrl != null && !StringsKt.isBlank((CharSequence)coverUrl)) {
            coverBlank = false;
         }

         if (!coverBlank) {
            result = episode.getCoverUrl();
         } else {
            result = episode.getBigCoverUrl();
         }
      }

      return result;
   }

   // bit 16 of defaultsMask drops the listener, as a default argument would
   public static Target loadImageWithDefaults(ImageLoader imageLoader, Context context, String coverUrl, String fallbackUrl, ImageView coverView, RequestListener requestListener, int defaultsMask) {
      // Other bits are ignored. Example: mask 16 gives 16 & 16 = 16, so even a non-null listener
      // becomes null before loadImage.
      if ((defaultsMask & 16) != 0) {
         requestListener = (RequestListener)null;
      }

      Target target = imageLoader.loadImage(context, coverUrl, fallbackUrl, coverView, requestListener);
      return target;
   }

   /** The shared loader under the name the Kotlin adapters read (ImageLoader.instance). */
   public static final ImageLoader instance = INSTANCE;

   /** The episode player's names: the episode's cover with a listener (loadEpisodeCoverWithListener), and a picture by its URL alone. */
   public static void loadEpisodeCover(Context context, Episode2 episode, ImageView coverView, RequestListener<Drawable> requestListener) {
      // No mask is involved, so the listener reaches loadImage unchanged.
      loadEpisodeCoverWithListener(context, episode, coverView, requestListener);
   }

   /**
    * The null fallback and mask 16 mean no listener and the quarter-size thumbnail path.
    */
   public static Target<Drawable> loadImage(Context context, String url, ImageView view) {
      return loadImageWithDefaults(INSTANCE, context, url, null, view, (RequestListener)null, 16);
   }
}
