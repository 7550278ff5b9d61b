package app.di.factory;

import javax.inject.Provider;

import app.UserAgentFilter;

public final class UserAgentFilterFactory implements l3.a.b {
   public final AppModule2 module;
   public final Provider<String> userAgentProvider;

   public UserAgentFilterFactory(AppModule2 module, Provider<String> userAgentProvider) {
      this.module = module;
      this.userAgentProvider = userAgentProvider;
   }

   /**
    * Wraps the user-agent string in a new UserAgentFilter on each call. The string is fetched
    * before the module check, so its provider runs regardless.
    */
   @Override
   public Object get() {
      AppModule2 module = this.module;
      String userAgent = this.userAgentProvider.get();
      if(module == null) {
         throw null;
      } else {
         p3.u.b.p.d(userAgent, "userAgent");
         UserAgentFilter userAgentFilter = new UserAgentFilter(userAgent);
         d.l.a.a.a.i.b.c(userAgentFilter, "Cannot return null from a non-@Nullable @Provides method");
         return userAgentFilter;
      }
   }
}
