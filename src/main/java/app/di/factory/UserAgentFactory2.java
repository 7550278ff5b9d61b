package app.di.factory;

import android.app.Application;

import com.google.android.exoplayer2.util.Util;

import javax.inject.Provider;

/**
 * Supplies the user-agent string, derived from the application and a fixed leading name.
 */
public final class UserAgentFactory2 implements l3.a.b {
   public final AppModule2 module;
   public final Provider<Application> applicationProvider;

   public UserAgentFactory2(AppModule2 module, Provider<Application> applicationProvider) {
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
         // ExoPlayer's getUserAgent combines the given name with the app's version name and
         // Android and ExoPlayer details, so only the leading name is fixed here.
         String userAgent = Util.getUserAgent(application, "PodcastApp");
         p3.u.b.p.a((Object)userAgent, "Util.getUserAgent(application, \"PodcastApp\")");
         d.l.a.a.a.i.b.c(userAgent, "Cannot return null from a non-@Nullable @Provides method");
         return userAgent;
      }
   }
}
