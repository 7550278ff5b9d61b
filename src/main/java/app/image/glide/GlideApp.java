/*
 * A typed front for Glide's request managers. Each overload passes its argument to the matching
 * Glide.with and casts the result to GlideRequestManager, so callers get the app's request methods
 * without a cast of their own. Only static calls are possible, since the constructor is private.
 */
package app.image.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * The entry point Glide's annotation processor generates: each {@code with} gives the app's typed
 * {@link GlideRequestManager} (com.bumptech.glide.GeneratedAppGlideModuleImpl makes every manager one).
 */
public final class GlideApp {
   private GlideApp() {
   }

   @NonNull
   public static GlideRequestManager with(@NonNull Context context) {
      // The cast is checked at run time; a manager of another class would throw ClassCastException
      // here, at the call site.
      return (GlideRequestManager) Glide.with(context);
   }

   @NonNull
   public static GlideRequestManager with(@NonNull Activity activity) {
      return (GlideRequestManager) Glide.with(activity);
   }

   @NonNull
   public static GlideRequestManager with(@NonNull FragmentActivity activity) {
      return (GlideRequestManager) Glide.with(activity);
   }

   @NonNull
   public static GlideRequestManager with(@NonNull Fragment fragment) {
      return (GlideRequestManager) Glide.with(fragment);
   }

   @NonNull
   public static GlideRequestManager with(@NonNull View view) {
      // Glide picks the manager of the Fragment or Activity that holds the View, so the load
      // follows that lifecycle.
      return (GlideRequestManager) Glide.with(view);
   }
}
