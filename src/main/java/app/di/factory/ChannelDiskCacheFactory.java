package app.di.factory;

import android.app.Application;

import fm.welvilin.audio.radio.podcast.injection.module.NetModule$provideChannelDiskLruCache$1;

import javax.inject.Provider;

import app.cache3.LazyValue;

public final class ChannelDiskCacheFactory implements l3.a.b {
   public final AppModule2 module;
   public final Provider<Application> applicationProvider;

   public ChannelDiskCacheFactory(AppModule2 module, Provider<Application> applicationProvider) {
      this.module = module;
      this.applicationProvider = applicationProvider;
   }

   @Override
   public Object get() {
      AppModule2 module = this.module;
      Application application = this.applicationProvider.get();
      if(module == null) {
         throw null;
      } else {
         p3.u.b.p.d(application, "application");
         // Only the LazyValue wrapper is built here. The callback receives the application and the
         // module, which has already been checked for null above.
         LazyValue cache = LazyValue.of(new NetModule$provideChannelDiskLruCache$1(module, application));
         d.l.a.a.a.i.b.c(cache, "Cannot return null from a non-@Nullable @Provides method");
         return cache;
      }
   }
}
