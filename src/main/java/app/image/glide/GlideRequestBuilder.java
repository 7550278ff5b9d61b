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

import d.g.a.e;
import d.g.a.h;
import d.g.a.i;
import d.g.a.n.l.b.g;
import d.g.a.n.l.b.s;
import d.g.a.r.f;

import java.io.File;

import app.deeplink.AppUtils;

public class GlideRequestBuilder<TranscodeType> extends h<TranscodeType> implements Cloneable {
   public GlideRequestBuilder(@NonNull e glide, @NonNull i requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
      super(glide, requestManager, transcodeClass, context);
   }

   @Override
   @CheckResult
   @NonNull
   public h a(@Nullable Uri resourceUri) {
      this.L = resourceUri;
      this.Q = true;
      return this;
   }

   @Override
   @CheckResult
   @NonNull
   public h a_11(@NonNull d.g.a.r.a requestOptions) {
      return (GlideRequestBuilder)super.a_11(requestOptions);
   }

   @Override
   @CheckResult
   @NonNull
   public h a(@Nullable f requestListener) {
      super.a(requestListener);
      return this;
   }

   @Override
   @CheckResult
   @NonNull
   public h a(@Nullable File file) {
      this.L = file;
      this.Q = true;
      return this;
   }

   @Override
   @CheckResult
   @NonNull
   public h a(@DrawableRes @Nullable @RawRes Integer resourceId) {
      return (GlideRequestBuilder)super.a(resourceId);
   }

   @Override
   @CheckResult
   @NonNull
   public h a(@Nullable Object model) {
      this.L = model;
      this.Q = true;
      return this;
   }

   @Override
   @CheckResult
   @NonNull
   public h a(@Nullable String url) {
      this.L = url;
      this.Q = true;
      return this;
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a a(@FloatRange(from = 0.0D,to = 1.0D) float sizeMultiplier) {
      return (GlideRequestBuilder)super.a(sizeMultiplier);
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a a(@DrawableRes int resourceId) {
      return (GlideRequestBuilder)super.a(resourceId);
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a a(int width, int height) {
      return (GlideRequestBuilder)super.a(width, height);
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a a(@NonNull Priority priority) {
      return (GlideRequestBuilder)super.a(priority);
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a a(@NonNull DecodeFormat format) {
      return (GlideRequestBuilder)super.a(format);
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a a(@NonNull DownsampleStrategy strategy) {
      return (GlideRequestBuilder)super.a(strategy);
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a a(@NonNull d.g.a.n.b encodeFormat) {
      return (GlideRequestBuilder)super.a(encodeFormat);
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a a(@NonNull d.g.a.n.d_2 option, @NonNull Object value) {
      return (GlideRequestBuilder)super.a(option, value);
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a a(@NonNull d.g.a.n.h transformation) {
      return (GlideRequestBuilder)a(transformation, true);
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a a(@NonNull d.g.a.n.j.i transformation) {
      return (GlideRequestBuilder)super.a(transformation);
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a a(@NonNull d.g.a.r.a requestOptions) {
      return (GlideRequestBuilder)super.a_11(requestOptions);
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a a(@NonNull Class resourceClass) {
      return (GlideRequestBuilder)super.a(resourceClass);
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a a(boolean memoryCacheable) {
      return (GlideRequestBuilder)super.a(memoryCacheable);
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a a(@NonNull d.g.a.n.h[] transformation) {
      return (GlideRequestBuilder)super.a(transformation);
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a b(@DrawableRes int fallbackId) {
      return (GlideRequestBuilder)super.b(fallbackId);
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a b(boolean isCacheable) {
      return (GlideRequestBuilder)super.b(isCacheable);
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a c(@DrawableRes int errorId) {
      return (GlideRequestBuilder)super.c(errorId);
   }

   @Override
   @CheckResult
   public GlideRequestBuilder<TranscodeType> clone() {
      return (GlideRequestBuilder)super.clone();
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a d() {
      return (GlideRequestBuilder)super.d();
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a e() {
      return (GlideRequestBuilder)super.e();
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a f() {
      return (GlideRequestBuilder)super.f();
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> placeholderDrawable(@DrawableRes @Nullable @RawRes Integer resourceId) {
      return (GlideRequestBuilder)super.a(resourceId);
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> loadUrl(@Nullable String url) {
      this.L = url;
      this.Q = true;
      return this;
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> placeholderRes(@DrawableRes int resourceId) {
      return (GlideRequestBuilder)super.a(resourceId);
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
      return (GlideRequestBuilder)super.a(priority);
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> dontAnimate() {
      return (GlideRequestBuilder)this.a(d.g.a.n.l.f.h.b, Boolean.valueOf(true));
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> transform(@NonNull d.g.a.n.j.i transformation) {
      return (GlideRequestBuilder)super.a(transformation);
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> apply(@NonNull d.g.a.r.a<?> requestOptions) {
      return (GlideRequestBuilder)super.a_11(requestOptions);
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> applyThemePlaceholder(Context context) {
      if (context != null) {
         int placeholderId = AppUtils.getThemeResourceId(context, fm.welvilin.audiobook.radio.podcastz.R.attr.kw);
         this.c(placeholderId).a(placeholderId).b(placeholderId);
      }

      return this;
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> applyAll(@NonNull d.g.a.n.h<Bitmap>... transformations) {
      return (GlideRequestBuilder)super.a(transformations);
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0D,to = 1.0D) float sizeMultiplier) {
      if (!(sizeMultiplier < 0.0F) && !(sizeMultiplier > 1.0F)) {
         this.O = sizeMultiplier;
         return this;
      } else {
         throw new IllegalArgumentException("sizeMultiplier must be between 0 and 1");
      }
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> errorRes(@DrawableRes int errorId) {
      return (GlideRequestBuilder)super.c(errorId);
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> fallbackRes(@DrawableRes int fallbackId) {
      return (GlideRequestBuilder)super.b(fallbackId);
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> applyThemeRes(@DrawableRes int themeId) {
      GlideRequestBuilder withError = (GlideRequestBuilder)this.c(themeId);
      return (GlideRequestBuilder)((GlideRequestBuilder)withError.a(themeId)).b(themeId);
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> listener(@Nullable f<TranscodeType> requestListener) {
      this.M = (f)null;
      this.a(requestListener);
      return this;
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> roundedCorners(int radius) {
      d.g.a.n.h[] transformations = new d.g.a.n.h[]{new g(), new s(radius)};
      return (GlideRequestBuilder)this.a(transformations);
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> fitCenter() {
      return (GlideRequestBuilder)this.b(DownsampleStrategy.b, new g());
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<TranscodeType> centerInside() {
      return (GlideRequestBuilder)this.b(DownsampleStrategy.c, new d.g.a.n.l.b.i());
   }
}
