/*
 * Dagger factory that assembles an OkHttpClient from an injected LoggingInterceptor and
 * okhttp3.Cache, building a new client on each get() call. Both dependencies are taken from their
 * providers before the module null check, and Kotlin checks reject either one if it is null.
 */
package app.network.di;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements dagger.internal.Factory {
    public final NetworkModule module;
    public final Provider<com.ihsanbal.logging.LoggingInterceptor> loggingInterceptorProvider;
    public final Provider<okhttp3.Cache> cacheProvider;

    public OkHttpClientFactory(NetworkModule module, Provider<com.ihsanbal.logging.LoggingInterceptor> provider, Provider<okhttp3.Cache> provider2) {
        this.module = module;
        this.loggingInterceptorProvider = provider;
        this.cacheProvider = provider2;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        com.ihsanbal.logging.LoggingInterceptor loggingInterceptor = this.loggingInterceptorProvider.get();
        okhttp3.Cache cache = this.cacheProvider.get();
        if (networkModule != null) {
            Intrinsics.checkParameterIsNotNull(loggingInterceptor, "loggingInterceptor");
            Intrinsics.checkParameterIsNotNull(cache, "cache");
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Responses are stored in and served from the injected disk cache.
            builder.cache(cache);
            // addInterceptor registers an application interceptor, so it runs once per call,
            // before the cache lookup and redirect handling.
            builder.addInterceptor(loggingInterceptor);
            OkHttpClient okHttpClient = new OkHttpClient(builder);
            dagger.internal.Preconditions.checkNotNull(okHttpClient, "Cannot return null from a non-@Nullable @Provides method");
            return okHttpClient;
        }
        throw null;
    }
}
