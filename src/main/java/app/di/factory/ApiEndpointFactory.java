/*
 * Supplies the base URL string for the "api" service. A boolean from the injected provider picks
 * either the alternate or the default URL, and that choice is passed with the key "api" through
 * ServerSetting.baseUrl before it is returned.
 */
package app.di.factory;

import javax.inject.Provider;

public final class ApiEndpointFactory implements dagger.internal.Factory {
   public final CacheModule module;
   public final Provider<Boolean> useAltEndpointProvider;

   public ApiEndpointFactory(CacheModule module, Provider<Boolean> useAltEndpointProvider) {
      this.module = module;
      this.useAltEndpointProvider = useAltEndpointProvider;
   }

   @Override
   public Object get() {
      CacheModule module = this.module;
      // Unboxing throws a NullPointerException if the provider yields null, and this read happens
      // before the module check.
      boolean useAltEndpoint = this.useAltEndpointProvider.get().booleanValue();
      if(module == null) {
         throw null;
      } else {
         String endpoint;
         if(useAltEndpoint) {
            endpoint = "https://api-alt.example/";
         } else {
            endpoint = "https://api.example/";
         }
         endpoint = app.net.ServerSetting.baseUrl("api", endpoint);

         dagger.internal.Preconditions.checkNotNull(endpoint, "Cannot return null from a non-@Nullable @Provides method");
         return endpoint;
      }
   }
}
