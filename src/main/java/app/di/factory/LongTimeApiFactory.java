package app.di.factory;

import fm.welvilin.audio.radio.podcast.data.remote.WelvilinLongTimeApi;

import javax.inject.Provider;

/**
 * Builds a WelvilinLongTimeApi from the gson, client and endpoint providers. The sequence matches
 * the other API factories here except for the interface class.
 */
public final class LongTimeApiFactory implements l3.a.b {
   public final AppModule2 module;
   public final Provider<d.k.e.j> gsonProvider;
   public final Provider<s3.a0> okHttpClientProvider;
   public final Provider<String> endpointProvider;

   public LongTimeApiFactory(AppModule2 module, Provider<d.k.e.j> gsonProvider, Provider<s3.a0> okHttpClientProvider, Provider<String> endpointProvider) {
      this.module = module;
      this.gsonProvider = gsonProvider;
      this.okHttpClientProvider = okHttpClientProvider;
      this.endpointProvider = endpointProvider;
   }

   /**
    * Each call builds a separate API object. Gson, client and endpoint are fetched before the
    * module check, so their providers run even when the module is missing.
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
         WelvilinLongTimeApi api = (WelvilinLongTimeApi)d.f.c.a.a.a(callAdapterFactory, "factory == null", builder.e, callAdapterFactory, builder, WelvilinLongTimeApi.class);
         p3.u.b.p.a(api, "WelvilinLongTimeApi.Creat\u2026                .build())");
         d.l.a.a.a.i.b.c(api, "Cannot return null from a non-@Nullable @Provides method");
         return api;
      }
   }
}
