package app.di.factory;

import javax.inject.Provider;

public final class ApiEndpointFactory implements l3.a.b {
   public final AppModule2 module;
   public final Provider<Boolean> useAltEndpointProvider;

   public ApiEndpointFactory(AppModule2 module, Provider<Boolean> useAltEndpointProvider) {
      this.module = module;
      this.useAltEndpointProvider = useAltEndpointProvider;
   }

   @Override
   public Object get() {
      AppModule2 module = this.module;
      // Unboxing happens before the module check, so a null Boolean from the provider throws
      // NullPointerException. True selects the alt endpoint, false the main one.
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

         d.l.a.a.a.i.b.c(endpoint, "Cannot return null from a non-@Nullable @Provides method");
         return endpoint;
      }
   }
}
