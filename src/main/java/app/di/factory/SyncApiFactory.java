/*
 * Creates the SyncApi client. A Retrofit instance is built on the endpoint string from its
 * provider, using the provided OkHttpClient, a Gson converter made from the provided Gson, and an
 * RxJava 2 call adapter, and Retrofit then generates the SyncApi implementation.
 */
package app.di.factory;

import fm.welvilin.audio.radio.podcast.data.remote.SyncApi;

import javax.inject.Provider;

public final class SyncApiFactory implements dagger.internal.Factory {
  public final CacheModule module;
  public final Provider<com.google.gson.Gson> gsonProvider;
  public final Provider<okhttp3.OkHttpClient> okHttpClientProvider;
  public final Provider<String> endpointProvider;

  public SyncApiFactory(
    CacheModule module,
    Provider<com.google.gson.Gson> gsonProvider,
    Provider<okhttp3.OkHttpClient> okHttpClientProvider,
    Provider<String> endpointProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public Object get() {
    com.google.gson.Gson gson = gsonProvider.get();
    okhttp3.OkHttpClient okHttpClient = okHttpClientProvider.get();
    String endpoint = endpointProvider.get();
    // Retrofit throws IllegalArgumentException if the endpoint is not a valid HTTP URL or if its
    // path does not end in '/', so get fails on such a value.
    retrofit2.Retrofit.Builder retrofitBuilder = new retrofit2.Retrofit.Builder().baseUrl(endpoint)
        .client(okHttpClient);
    retrofit2.converter.gson.GsonConverterFactory converterFactory = retrofit2.converter.gson.GsonConverterFactory.create(gson);
    retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory callAdapterFactory = retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create();
        // Request and response bodies for SyncApi are mapped through this Gson, and the RxJava 2
        // adapter lets SyncApi methods return RxJava 2 types such as Observable and Single.
        retrofitBuilder.addConverterFactory(converterFactory);
    SyncApi api = retrofitBuilder.addCallAdapterFactory(callAdapterFactory)
        .build().create(SyncApi.class);
    dagger.internal.Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
