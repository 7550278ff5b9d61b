package app.di.factory;

import fm.welvilin.audio.radio.podcast.data.remote.WelvilinApi;

import javax.inject.Provider;

/**
 * Builds a WelvilinApi from the gson, client and endpoint providers. The same steps appear in the
 * other API factories here, with only the interface class changed.
 */
public final class MainApiFactory implements dagger.internal.Factory {
   public final CacheModule module;
   public final Provider<com.google.gson.Gson> gsonProvider;
   public final Provider<okhttp3.OkHttpClient> okHttpClientProvider;
   public final Provider<String> endpointProvider;

   public MainApiFactory(CacheModule module, Provider<com.google.gson.Gson> gsonProvider, Provider<okhttp3.OkHttpClient> okHttpClientProvider, Provider<String> endpointProvider) {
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
      CacheModule module = this.module;
      com.google.gson.Gson gson = this.gsonProvider.get();
      okhttp3.OkHttpClient okHttpClient = this.okHttpClientProvider.get();
      String endpoint = this.endpointProvider.get();
      if(module == null) {
         throw null;
      } else {
         // builds the API client for the endpoint with the given converter and call adapter
         retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder().baseUrl(endpoint).client(okHttpClient);
         retrofit2.converter.gson.GsonConverterFactory converterFactory = retrofit2.converter.gson.GsonConverterFactory.create(gson);
         retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory callAdapterFactory = retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create(); builder.addConverterFactory(converterFactory);
         WelvilinApi api = builder.addCallAdapterFactory(callAdapterFactory).build().create(WelvilinApi.class);
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(api, "WelvilinApi.Creator.newIn\u2026                .build())");
         dagger.internal.Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
         return api;
      }
   }
}
