package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

import app.image.glide.GlideRequestManager;

/**
 * What Glide's annotation processor generates for the app (no processor runs in this build): Glide finds this
 * class by name, and its factory makes every RequestManager a {@link GlideRequestManager}, so GlideApp.with(..)
 * hands out the app's typed requests.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
   GeneratedAppGlideModuleImpl(Context context) {
   }

   @Override
   public boolean isManifestParsingEnabled() {
      return false;
   }

   @NonNull
   @Override
   Set<Class<?>> getExcludedModuleClasses() {
      return Collections.emptySet();
   }

   @NonNull
   @Override
   RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
      return new RequestManagerRetriever.RequestManagerFactory() {
         @NonNull
         @Override
         public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
            return new GlideRequestManager(glide, lifecycle, treeNode, context);
         }
      };
   }
}
