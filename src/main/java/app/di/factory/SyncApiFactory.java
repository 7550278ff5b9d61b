package app.di.factory;

import fm.welvilin.audio.radio.podcast.data.remote.SyncApi;

import javax.inject.Provider;

/**
 * Provides SyncApi, built from the injected gson, okHttpClient and endpoint.
 */
public final class SyncApiFactory implements l3.a.b {
  public final CacheModule module;
  public final Provider<d.k.e.j> gsonProvider;
  public final Provider<s3.a0> okHttpClientProvider;
  public final Provider<String> endpointProvider;

  public SyncApiFactory(
    CacheModule module,
    Provider<d.k.e.j> gsonProvider,
    Provider<s3.a0> okHttpClientProvider,
    Provider<String> endpointProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public Object get() {
    d.k.e.j gson = gsonProvider.get();
    s3.a0 okHttpClient = okHttpClientProvider.get();
    String endpoint = endpointProvider.get();
    v3.a0.b retrofitBuilder = d.f.c.a.a.a(gson, "gson", okHttpClient, "okHttpClient", endpoint, "endpoint",
        endpoint, okHttpClient);
    // The converter factory is built from the same gson instance that was passed in with the
    // client and endpoint.
    v3.g0.a.a converterFactory = v3.g0.a.a.a(gson);
    v3.f0.a.g callAdapterFactory = d.f.c.a.a.a(converterFactory, "factory == null", retrofitBuilder.d,
        converterFactory);
    // The service is created for SyncApi.class and cast, so the interface passed here must match
    // the cast.
    SyncApi api = (SyncApi) d.f.c.a.a.a(callAdapterFactory, "factory == null", retrofitBuilder.e,
        callAdapterFactory, retrofitBuilder, SyncApi.class);
    d.l.a.a.a.i.b.c(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
