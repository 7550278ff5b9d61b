/*
 * Wraps Glide's RequestBuilder so a whole load chain stays typed as GlideRequestBuilder, and adds
 * app-level shortcuts. Overridden setters forward to the superclass and then either cast its
 * result or return this. The shortcuts bundle common choices such as theme placeholders, rounded
 * corners and a range-checked thumbnail scale. GlideRequestManager.as creates these builders, and
 * ImageLoader finishes them with into() after setting a thumbnail, a listener and fitCenter.
 */
package app.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

import app.deeplink.AppUtils;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
   /**
    * transcodeClass fixes the result type, such as Drawable or Bitmap, that the finished request
    * delivers.
    */
   public GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
      super(glide, requestManager, transcodeClass, context);
   }

   @Override
   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> load(@Nullable Uri resourceUri) {
      // Returns this rather than super's result, so the chain carries on with this same builder;
      // the other load overrides that end in return this do the same.
      super.load(resourceUri);
      return this;
   }

   @Override
   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
      // Adds to any listeners already set, unlike listener(), which replaces them.
      super.addListener(requestListener);
      return this;
   }

   @Override
   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> load(@Nullable File file) {
      super.load(file);
      return this;
   }

   @Override
   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
      // Unlike most load overrides here, this one returns super's result, cast, instead of this.
      return (GlideRequestBuilder)super.load(resourceId);
   }

   @Override
   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
      super.load(model);
      return this;
   }

   @Override
   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> load(@Nullable String url) {
      super.load(url);
      return this;
   }

   @Override
   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0D,to = 1.0D) float sizeMultiplier) {
      return (GlideRequestBuilder)super.sizeMultiplier(sizeMultiplier);
   }

   @Override
   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
      return (GlideRequestBuilder)super.placeholder(resourceId);
   }

   @Override
   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> override(int width, int height) {
      return (GlideRequestBuilder)super.override(width, height);
   }

   @Override
   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> format(@NonNull DecodeFormat format) {
      return (GlideRequestBuilder)super.format(format);
   }

   @Override
   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
      return (GlideRequestBuilder)super.downsample(strategy);
   }

   @Override
   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> signature(@NonNull com.bumptech.glide.load.Key encodeFormat) {
      return (GlideRequestBuilder)super.signature(encodeFormat);
   }

   @Override
   @CheckResult
   @NonNull
   public <Y> GlideRequestBuilder<TranscodeType> set(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
      return (GlideRequestBuilder)super.set(option, value);
   }

   @Override
   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
      return (GlideRequestBuilder)super.transform(transformation);
   }

   @Override
   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy transformation) {
      return (GlideRequestBuilder)super.diskCacheStrategy(transformation);
   }

   @Override
   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
      return (GlideRequestBuilder)super.decode(resourceClass);
   }

   @Override
   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean memoryCacheable) {
      return (GlideRequestBuilder)super.skipMemoryCache(memoryCacheable);
   }

   @Override
   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap>[] transformation) {
      // Array form of the varargs transform: the transformations are combined and applied in array
      // order.
      return (GlideRequestBuilder)super.transform(transformation);
   }

   @Override
   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> fallback(@DrawableRes int fallbackId) {
      return (GlideRequestBuilder)super.fallback(fallbackId);
   }

   @Override
   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean isCacheable) {
      return (GlideRequestBuilder)super.onlyRetrieveFromCache(isCacheable);
   }

   @Override
   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> error(@DrawableRes int errorId) {
      return (GlideRequestBuilder)super.error(errorId);
   }

   @Override
   @CheckResult
   public GlideRequestBuilder<TranscodeType> clone() {
      return (GlideRequestBuilder)super.clone();
   }

   @Override
   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> centerCrop() {
      return (GlideRequestBuilder)super.centerCrop();
   }

   @Override
   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> circleCrop() {
      return (GlideRequestBuilder)super.circleCrop();
   }

   @Override
   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> dontTransform() {
      return (GlideRequestBuilder)super.dontTransform();
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> placeholderDrawable(@DrawableRes @Nullable @RawRes Integer resourceId) {
      // A null id leaves the builder untouched and keeps any earlier placeholder; a non-null id is
      // unboxed and passed to placeholder(int).
      return resourceId == null ? this : (GlideRequestBuilder)super.placeholder(resourceId);
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> loadUrl(@Nullable String url) {
      // Same effect as load(String), under another name.
      super.load(url);
      return this;
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> placeholderRes(@DrawableRes int resourceId) {
      // Same effect as placeholder(int).
      return (GlideRequestBuilder)super.placeholder(resourceId);
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
      return (GlideRequestBuilder)super.priority(priority);
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> dontAnimate() {
      return (GlideRequestBuilder)super.dontAnimate();
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> transform(@NonNull DiskCacheStrategy transformation) {
      // Despite its name, this only sets the disk cache strategy, exactly as diskCacheStrategy
      // does, and adds no transformation.
      return (GlideRequestBuilder)super.diskCacheStrategy(transformation);
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
      return (GlideRequestBuilder)super.apply(requestOptions);
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> applyThemePlaceholder(Context context) {
      // A null context leaves the builder unchanged. Otherwise one drawable id, resolved through
      // AppUtils.getThemeResourceId from the theme attribute, serves as the error, placeholder and
      // fallback image.
      if (context != null) {
         int placeholderId = AppUtils.getThemeResourceId(context, fm.welvilin.audiobook.radio.podcastz.R.attr.kw);
         this.error(placeholderId).placeholder(placeholderId).fallback(placeholderId);
      }

      return this;
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> applyAll(@NonNull Transformation<Bitmap>... transformations) {
      // Same effect as the varargs transform: the transformations apply in the order given.
      return (GlideRequestBuilder)super.transform(transformations);
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> thumbnail(@FloatRange(from = 0.0D,to = 1.0D) float sizeMultiplier) {
      // Accepts 0 to 1 inclusive. 0.25 loads a quarter-size copy of the same image as the
      // thumbnail, while -0.1 or 1.5 throw before anything is set. NaN fails both comparisons and
      // is passed on to super unchanged.
      if (!(sizeMultiplier < 0.0F) && !(sizeMultiplier > 1.0F)) {
         super.thumbnail(sizeMultiplier);
         return this;
      } else {
         throw new IllegalArgumentException("sizeMultiplier must be between 0 and 1");
      }
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> errorRes(@DrawableRes int errorId) {
      return (GlideRequestBuilder)super.error(errorId);
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> fallbackRes(@DrawableRes int fallbackId) {
      return (GlideRequestBuilder)super.fallback(fallbackId);
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> applyThemeRes(@DrawableRes int themeId) {
      // Fills the same three slots as applyThemePlaceholder, but with an id the caller gives. Each
      // call continues on the builder returned by the previous one.
      GlideRequestBuilder<TranscodeType> withError = this.error(themeId);
      return withError.placeholder(themeId).fallback(themeId);
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
      // Replaces every listener set earlier, including any from addListener; a null listener
      // clears them all.
      super.listener(requestListener);
      return this;
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> roundedCorners(int radius) {
      // Crop runs before rounding, in array order, so the corners are rounded on the final cropped
      // bounds; in the other order the crop would cut the rounded corners off. The radius is in
      // pixels.
      Transformation<Bitmap>[] transformations = new Transformation[]{new CenterCrop(), new RoundedCorners(radius)};
      return this.transform(transformations);
   }

   /** The theme's placeholder, error and fallback image for this context (MyChannelAdapter's covers). */
   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> applyDefaults(Context context) {
      return applyThemePlaceholder(context);
   }

   /** A channel cover: cropped to fill its square view. */
   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> applyCoverOptions() {
      return centerCrop();
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> fitCenter() {
      // Scales the image to fit inside the target while keeping its aspect ratio.
      // ImageLoader.loadImage applies it last before into().
      return (GlideRequestBuilder)super.fitCenter();
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> centerInside() {
      // Like fitCenter, but an image smaller than the target is never scaled up.
      return (GlideRequestBuilder)super.centerInside();
   }
}
