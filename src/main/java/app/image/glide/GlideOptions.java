package app.image.glide;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import d.g.a.n.h;
import d.g.a.n.j.i;
import d.g.a.r.g;

public final class GlideOptions extends g implements Cloneable {
   @Override
   @NonNull
   public d.g.a.r.a a() {
      return (GlideOptions)super.a();
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a a(@FloatRange(from = 0.0D,to = 1.0D) float sizeMultiplier) {
      return (GlideOptions)super.a(sizeMultiplier);
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a a(@DrawableRes int resourceId) {
      return (GlideOptions)super.a(resourceId);
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a a(int width, int height) {
      return (GlideOptions)super.a(width, height);
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a a(@NonNull Priority priority) {
      return (GlideOptions)super.a(priority);
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a a(@NonNull DecodeFormat format) {
      return (GlideOptions)super.a(format);
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a a(@NonNull DownsampleStrategy strategy) {
      return (GlideOptions)super.a(strategy);
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a a(@NonNull d.g.a.n.b encodeFormat) {
      return (GlideOptions)super.a(encodeFormat);
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a a(@NonNull d.g.a.n.d_2 option, @NonNull Object value) {
      return (GlideOptions)super.a(option, value);
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a a(@NonNull h transformation) {
      return (GlideOptions)a(transformation, true);
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a a(@NonNull i transformation) {
      return (GlideOptions)super.a(transformation);
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a a(@NonNull Class resourceClass) {
      return (GlideOptions)super.a(resourceClass);
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a a(boolean memoryCacheable) {
      return (GlideOptions)super.a(memoryCacheable);
   }

   @Override
   @SafeVarargs
   @CheckResult
   @NonNull
   public final d.g.a.r.a a(@NonNull h... transformation) {
      return (GlideOptions)super.a(transformation);
   }

   @CheckResult
   @NonNull
   public GlideOptions a(@NonNull d.g.a.r.a<?> options) {
      return (GlideOptions)super.a(options);
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a b(@DrawableRes int fallbackId) {
      return (GlideOptions)super.b(fallbackId);
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a b(boolean isCacheable) {
      return (GlideOptions)super.b(isCacheable);
   }

   @Override
   @NonNull
   public d.g.a.r.a b() {
      this.x = true;
      return this;
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a c(@DrawableRes int errorId) {
      return (GlideOptions)super.c(errorId);
   }

   @Override
   @CheckResult
   public d.g.a.r.a clone() {
      return (GlideOptions)super.clone();
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a d() {
      return (GlideOptions)super.d();
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a e() {
      return (GlideOptions)super.e();
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.r.a f() {
      return (GlideOptions)super.f();
   }
}
