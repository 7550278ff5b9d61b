/*
 * Makes Glide hand out GlideRequestBuilder and GlideOptions in place of the base types. as()
 * builds the typed builder, and asDrawable, asBitmap and the load helpers cast super's results,
 * which holds when super creates its builders through as(). setRequestOptions converts options of
 * any other class, so the options it passes on are always GlideOptions.
 */
package app.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {
   public GlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
      super(glide, lifecycle, treeNode, context);
   }

   @Override
   @CheckResult
   @NonNull
   public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
      // Each builder it creates shares this manager's Glide instance and context.
      return new GlideRequestBuilder<>(this.glide, this, resourceClass, this.context);
   }

   @Override
   @CheckResult
   @NonNull
   public GlideRequestBuilder<Drawable> asDrawable() {
      return (GlideRequestBuilder)super.asDrawable();
   }

   @Override
   @CheckResult
   @NonNull
   public GlideRequestBuilder<Bitmap> asBitmap() {
      return (GlideRequestBuilder)super.asBitmap();
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<Drawable> loadUri(@Nullable Uri bitmapUri) {
      // Starts from a Drawable builder, so the result type is Drawable whatever the URI points to.
      return (GlideRequestBuilder)this.asDrawable().load(bitmapUri);
   }

   @Override
   @CheckResult
   @NonNull
   public GlideRequestBuilder<Drawable> load(@Nullable String string) {
      return (GlideRequestBuilder)this.asDrawable().load(string);
   }

   @CheckResult
   @NonNull
   public GlideRequestBuilder<Drawable> loadUrl(@Nullable String url) {
      return (GlideRequestBuilder)this.asDrawable().load(url);
   }

   @Override
   protected void setRequestOptions(@NonNull RequestOptions options) {
      // Options that are already GlideOptions pass through as they are. Any others are copied onto
      // a fresh GlideOptions through apply, so later casts to GlideOptions hold.
      if (options instanceof GlideOptions) {
         super.setRequestOptions(options);
      } else {
         super.setRequestOptions(new GlideOptions().apply(options));
      }

   }
}
