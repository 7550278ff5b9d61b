/*
 * Provides a LazyValue wrapping a ChannelDiskLruCacheFactory created from the module and the
 * application. The application is resolved first, then both the module and the application are
 * checked for null.
 */
package app.di.factory;

import android.app.Application;

import fm.welvilin.audio.radio.podcast.injection.module.ChannelDiskLruCacheFactory;

import javax.inject.Provider;

import app.cache3.LazyValue;

public final class ChannelDiskCacheFactory implements dagger.internal.Factory {
   public final CacheModule module;
   public final Provider<Application> applicationProvider;

   public ChannelDiskCacheFactory(CacheModule module, Provider<Application> applicationProvider) {
      this.module = module;
      this.applicationProvider = applicationProvider;
   }

   @Override
   public Object get() {
      CacheModule module = this.module;
      Application application = this.applicationProvider.get();
      if(module == null) {
         throw null;
      } else {
         kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(application, "application");
         // A new ChannelDiskLruCacheFactory and a new LazyValue are created on each call to get,
         // and the module instance itself is handed to the factory.
         LazyValue cache = LazyValue.of(new ChannelDiskLruCacheFactory(module, application));
         dagger.internal.Preconditions.checkNotNull(cache, "Cannot return null from a non-@Nullable @Provides method");
         return cache;
      }
   }
}
