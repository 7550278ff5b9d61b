package app.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d.g.a.e;
import d.g.a.i;
import d.g.a.o.h;
import d.g.a.o.m;
import d.g.a.r.g;

public class GlideRequestManager extends i {
   public GlideRequestManager(@NonNull e glide, @NonNull h lifecycle, @NonNull m treeNode, @NonNull Context context) {
      super(glide, lifecycle, treeNode, context);
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.h a(@NonNull Class resourceClass) {
      return new GlideRequestBuilder<>(this.a, this, resourceClass, this.b);
   }

   @Override
   @CheckResult
   @NonNull
   public d.g.a.h c() {
      return (GlideRequestBuilder)super.c();
   }

   @Override
   @CheckResult
   @NonNull
   public GlideRequestBuilder<Bitmap> b() {
      return (GlideRequestBuilder)this.a(Bitmap.class).a_11(i.m);
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<Drawable> loadUri(@Nullable Uri bitmapUri) {
      return (GlideRequestBuilder)this.c().a(bitmapUri);
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<Drawable> loadUrl(@Nullable String url) {
      return (GlideRequestBuilder)this.c().a(url);
   }

   @Override
   public void a(@NonNull g options) {
      if (options instanceof GlideOptions) {
         super.a(options);
      } else {
         super.a(new GlideOptions().a(options));
      }

   }
}
