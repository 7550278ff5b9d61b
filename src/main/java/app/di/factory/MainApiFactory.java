package app.di.factory;

import fm.welvilin.audio.radio.podcast.data.remote.WelvilinApi;

import javax.inject.Provider;

/**
 * Builds a WelvilinApi from the gson, client and endpoint providers. The same steps appear in the
 * other API factories here, with only the interface class changed.
 */
public final class MainApiFactory implements l3.a.b {
   public final AppModule2 module;
   public final Provider<d.k.e.j> gsonProvider;
   public final Provider<s3.a0> okHttpClientProvider;
   public final Provider<String> endpointProvider;

   public MainApiFactory(AppModule2 module, Provider<d.k.e.j> gsonProvider, Provider<s3.a0> okHttpClientProvider, Provider<String> endpointProvider) {
      this.module = module;
      this.gsonProvider = gsonProvider;
      this.okHttpClientProvider = okHttpClientProvider;
      this.endpointProvider = endpointProvider;
   }

   /**
    * Each call builds a separate API object. All three providers are read before the module check,
    * so they run even when the module is missing.
    */
   @Override
   public Object get() {
      AppModule2 module = this.module;
      d.k.e.j gson = this.gsonProvider.get();
      s3.a0 okHttpClient = this.okHttpClientProvider.get();
      String endpoint = this.endpointProvider.get();
      if(module == null) {
         throw null;
      } else {
         // builds the API client for the endpoint with the given converter and call adapter
         v3.a0.b builder = d.f.c.a.a.a(gson, "gson", okHttpClient, "okHttpClient", endpoint, "endpoint", endpoint, okHttpClient);
         v3.g0.a.a converterFactory = v3.g0.a.a.a(gson);
         v3.f0.a.g callAdapterFactory = d.f.c.a.a.a(converterFactory, "factory == null", builder.d, converterFactory);
         WelvilinApi api = (WelvilinApi)d.f.c.a.a.a(callAdapterFactory, "factory == null", builder.e, callAdapterFactory, builder, WelvilinApi.class);
         p3.u.b.p.a(api, "WelvilinApi.Creator.newIn\u2026                .build())");
         d.l.a.a.a.i.b.c(api, "Cannot return null from a non-@Nullable @Provides method");
         return api;
      }
   }
}
