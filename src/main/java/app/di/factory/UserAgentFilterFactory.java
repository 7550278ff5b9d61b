/*
 * Wraps the injected user agent string in a new UserAgentFilter after checking that neither the
 * module nor the string is null.
 */
package app.di.factory;

import javax.inject.Provider;

import app.UserAgentFilter;

public final class UserAgentFilterFactory implements dagger.internal.Factory {
   public final CacheModule module;
   public final Provider<String> userAgentProvider;

   public UserAgentFilterFactory(CacheModule module, Provider<String> userAgentProvider) {
      this.module = module;
      this.userAgentProvider = userAgentProvider;
   }

   @Override
   public Object get() {
      CacheModule module = this.module;
      // The string is fetched before the module check, so its provider runs even when the module
      // is null. A null string then fails the named check below.
      String userAgent = this.userAgentProvider.get();
      if(module == null) {
         throw null;
      } else {
         kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(userAgent, "userAgent");
         UserAgentFilter userAgentFilter = new UserAgentFilter(userAgent);
         dagger.internal.Preconditions.checkNotNull(userAgentFilter, "Cannot return null from a non-@Nullable @Provides method");
         return userAgentFilter;
      }
   }
}
