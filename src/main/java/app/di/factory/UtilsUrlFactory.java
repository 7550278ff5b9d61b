/*
 * Supplies the base URL for the utils service by passing the key "utils" and a fixed default URL
 * to ServerSetting.baseUrl.
 */
package app.di.factory;

import javax.inject.Provider;

public final class UtilsUrlFactory implements dagger.internal.Factory {
   public final CacheModule module;
   public final Provider<Boolean> flagProvider;

   public UtilsUrlFactory(CacheModule module, Provider<Boolean> flagProvider) {
      this.module = module;
      this.flagProvider = flagProvider;
   }

   @Override
   public Object get() {
      CacheModule module = this.module;
      // the flag is read but does not change the URL
      this.flagProvider.get().booleanValue();
      if(module == null) {
         throw null;
      } else {
         // Unlike the api endpoint, no alternate URL is chosen here. Only ServerSetting.baseUrl's
         // result is returned, and checkNotNull throws if that result is null.
         String url = app.net.ServerSetting.baseUrl("utils", "https://utils.example/");
         dagger.internal.Preconditions.checkNotNull(url, "Cannot return null from a non-@Nullable @Provides method");
         return url;
      }
   }
}
