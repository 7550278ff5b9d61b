/*
 * Produces the user agent string by calling ExoPlayer's Util.getUserAgent with the application and
 * the name "PodcastApp", after checking the module and the application for null.
 */
package app.di.factory;

import android.app.Application;

import com.google.android.exoplayer2.util.Util;

import javax.inject.Provider;

public final class UserAgentFactory2 implements dagger.internal.Factory {
   public final CacheModule module;
   public final Provider<Application> applicationProvider;

   public UserAgentFactory2(CacheModule module, Provider<Application> applicationProvider) {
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
         // The result combines the given name, the app's version name, the Android release and the
         // ExoPlayer library version; for example, version name 2.0 gives a string starting with
         // PodcastApp/2.0 (Linux;Android followed by the release.
         String userAgent = Util.getUserAgent(application, "PodcastApp");
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object)userAgent, "Util.getUserAgent(application, \"PodcastApp\")");
         dagger.internal.Preconditions.checkNotNull(userAgent, "Cannot return null from a non-@Nullable @Provides method");
         return userAgent;
      }
   }
}
