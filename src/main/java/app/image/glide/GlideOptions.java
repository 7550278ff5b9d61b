/*
 * Narrows Glide's RequestOptions so each chained setter returns GlideOptions instead of the base
 * type. Each method other than lock forwards to the superclass and casts its result, so callers
 * can keep chaining without casts of their own. lock forwards and then returns this directly. The
 * casts hold only while the superclass returns this object or a copy of it.
 */
package app.image.glide;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions implements Cloneable {
   /**
    * In auto-clone mode each later setter acts on a copy, so callers must keep the object each
    * chained call returns rather than the original reference.
    */
   @Override
   @NonNull
   public GlideOptions autoClone() {
      return (GlideOptions)super.autoClone();
   }

   @Override
   @CheckResult
   @NonNull
   public GlideOptions sizeMultiplier(@FloatRange(from = 0.0D,to = 1.0D) float sizeMultiplier) {
      return (GlideOptions)super.sizeMultiplier(sizeMultiplier);
   }

   @Override
   @CheckResult
   @NonNull
   public GlideOptions placeholder(@DrawableRes int resourceId) {
      return (GlideOptions)super.placeholder(resourceId);
   }

   @Override
   @CheckResult
   @NonNull
   public GlideOptions override(int width, int height) {
      // Sets a fixed target size in pixels for the decode, in place of the view's measured size.
      return (GlideOptions)super.override(width, height);
   }

   @Override
   @CheckResult
   @NonNull
   public GlideOptions priority(@NonNull Priority priority) {
      return (GlideOptions)super.priority(priority);
   }

   @Override
   @CheckResult
   @NonNull
   public GlideOptions format(@NonNull DecodeFormat format) {
      return (GlideOptions)super.format(format);
   }

   @Override
   @CheckResult
   @NonNull
   public GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
      return (GlideOptions)super.downsample(strategy);
   }

   @Override
   @CheckResult
   @NonNull
   public GlideOptions signature(@NonNull com.bumptech.glide.load.Key encodeFormat) {
      // The key becomes part of the cache key, so a changed key makes Glide treat a cached image
      // as a different entry.
      return (GlideOptions)super.signature(encodeFormat);
   }

   @Override
   @CheckResult
   @NonNull
   public <Y> GlideOptions set(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
      return (GlideOptions)super.set(option, value);
   }

   @Override
   @CheckResult
   @NonNull
   public GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
      return (GlideOptions)super.transform(transformation);
   }

   @Override
   @CheckResult
   @NonNull
   public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy transformation) {
      return (GlideOptions)super.diskCacheStrategy(transformation);
   }

   @Override
   @CheckResult
   @NonNull
   public GlideOptions decode(@NonNull Class<?> resourceClass) {
      return (GlideOptions)super.decode(resourceClass);
   }

   @Override
   @CheckResult
   @NonNull
   public GlideOptions skipMemoryCache(boolean memoryCacheable) {
      // Passing true makes this load bypass the in-memory cache.
      return (GlideOptions)super.skipMemoryCache(memoryCacheable);
   }

   @Override
   @SafeVarargs
   @CheckResult
   @NonNull
   public final GlideOptions transform(@NonNull Transformation<Bitmap>... transformation) {
      return (GlideOptions)super.transform(transformation);
   }

   @CheckResult
   @NonNull
   public GlideOptions apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> options) {
      // Copies only the settings that were set on options, leaving this object's other settings in
      // place.
      return (GlideOptions)super.apply(options);
   }

   @Override
   @CheckResult
   @NonNull
   public GlideOptions fallback(@DrawableRes int fallbackId) {
      return (GlideOptions)super.fallback(fallbackId);
   }

   @Override
   @CheckResult
   @NonNull
   public GlideOptions onlyRetrieveFromCache(boolean isCacheable) {
      // With true, the load succeeds only when the image is already cached and otherwise fails
      // without fetching.
      return (GlideOptions)super.onlyRetrieveFromCache(isCacheable);
   }

   @Override
   @NonNull
   public GlideOptions lock() {
      // Once locked, further setters throw unless auto-clone is on. super.lock mutates this object
      // in place, so returning this needs no cast.
      super.lock();
      return this;
   }

   @Override
   @CheckResult
   @NonNull
   public GlideOptions error(@DrawableRes int errorId) {
      return (GlideOptions)super.error(errorId);
   }

   @Override
   @CheckResult
   public GlideOptions clone() {
      // The copy is independent: later setters on it leave this object unchanged.
      return (GlideOptions)super.clone();
   }

   @Override
   @CheckResult
   @NonNull
   public GlideOptions centerCrop() {
      return (GlideOptions)super.centerCrop();
   }

   @Override
   @CheckResult
   @NonNull
   public GlideOptions circleCrop() {
      return (GlideOptions)super.circleCrop();
   }

   @Override
   @CheckResult
   @NonNull
   public GlideOptions dontTransform() {
      // Clears the transformations added earlier, including centerCrop and circleCrop.
      return (GlideOptions)super.dontTransform();
   }
}
