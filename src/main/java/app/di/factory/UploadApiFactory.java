/*
 * Produces an UploadApi implementation through Retrofit. The injected OkHttpClient carries the
 * requests, Gson handles JSON conversion and the injected string is the base URL. Providers are
 * resolved before the module check, and Retrofit is configured only when the module is non-null.
 */
package app.di.factory;

import fm.welvilin.audio.radio.podcast.data.remote.UploadApi;

import javax.inject.Provider;

public final class UploadApiFactory implements dagger.internal.Factory {
   public final CacheModule module;
   public final Provider<com.google.gson.Gson> gsonProvider;
   public final Provider<okhttp3.OkHttpClient> okHttpClientProvider;
   /**
    * Supplies the base URL. Retrofit rejects it in get() if it is not a valid HTTP URL or if its
    * path does not end in a slash.
    */
   public final Provider<String> endpointProvider;

   public UploadApiFactory(CacheModule module, Provider<com.google.gson.Gson> gsonProvider, Provider<okhttp3.OkHttpClient> okHttpClientProvider, Provider<String> endpointProvider) {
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
         retrofit2.converter.gson.GsonConverterFactory converterFactory = retrofit2.converter.gson.GsonConverterFactory.create(gson);
         // The RxJava2 adapter lets interface methods return Rx types, which execute the HTTP call
         // synchronously on subscription unless the caller applies a scheduler.
         retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory callAdapterFactory = retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create(); builder.addConverterFactory(converterFactory);
         UploadApi api = builder.addCallAdapterFactory(callAdapterFactory).build().create(UploadApi.class);
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(api, "UploadApi.Creator.newIns\u2026                .build())");
         dagger.internal.Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
         return api;
      }
   }
}
