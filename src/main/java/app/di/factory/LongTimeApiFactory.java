/*
 * Turns a Gson instance, an OkHttpClient and an endpoint string into a Retrofit-backed
 * implementation of the interface. The three providers are resolved first and the module is
 * checked next. Retrofit is configured only after that, so an invalid endpoint fails during get()
 * rather than on the first request.
 */
package app.di.factory;

import fm.welvilin.audio.radio.podcast.data.remote.WelvilinLongTimeApi;

import javax.inject.Provider;

/**
 * Builds a WelvilinLongTimeApi from the gson, client and endpoint providers. The sequence matches
 * the other API factories here except for the interface class.
 */
public final class LongTimeApiFactory implements dagger.internal.Factory {
   public final CacheModule module;
   public final Provider<com.google.gson.Gson> gsonProvider;
   public final Provider<okhttp3.OkHttpClient> okHttpClientProvider;
   public final Provider<String> endpointProvider;

   public LongTimeApiFactory(CacheModule module, Provider<com.google.gson.Gson> gsonProvider, Provider<okhttp3.OkHttpClient> okHttpClientProvider, Provider<String> endpointProvider) {
      this.module = module;
      this.gsonProvider = gsonProvider;
      this.okHttpClientProvider = okHttpClientProvider;
      this.endpointProvider = endpointProvider;
   }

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
         // The baseUrl call above already rejects an endpoint that is not a valid HTTP URL or
         // whose path lacks a trailing slash, for example a path of /v1 instead of /v1/.
         retrofit2.converter.gson.GsonConverterFactory converterFactory = retrofit2.converter.gson.GsonConverterFactory.create(gson);
         // create() yields an adapter whose Rx types run the HTTP call on the subscribing thread,
         // since no scheduler is set here. The Gson converter turns JSON bodies into the
         // interface's declared types.
         retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory callAdapterFactory = retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create(); builder.addConverterFactory(converterFactory);
         // Retrofit.create returns a proxy implementing the interface, never null, so both null
         // checks after it pass.
         WelvilinLongTimeApi api = builder.addCallAdapterFactory(callAdapterFactory).build().create(WelvilinLongTimeApi.class);
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(api, "WelvilinLongTimeApi.Creat\u2026                .build())");
         dagger.internal.Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
         return api;
      }
   }
}
