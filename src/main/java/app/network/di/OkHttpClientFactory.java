package app.network.di;

import javax.inject.Provider;

import p3.u.b.p;

import s3.a0;

/**
 * The cache and logging interceptor are fetched before the module check, so both providers run
 * even when the module is null.
 */
public final class OkHttpClientFactory implements l3.a.b {
    public final NetworkModule module;
    public final Provider<d.m.a.b> loggingInterceptorProvider;
    public final Provider<s3.d_2> cacheProvider;

    public OkHttpClientFactory(NetworkModule module, Provider<d.m.a.b> provider, Provider<s3.d_2> provider2) {
        this.module = module;
        this.loggingInterceptorProvider = provider;
        this.cacheProvider = provider2;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        d.m.a.b loggingInterceptor = this.loggingInterceptorProvider.get();
        s3.d_2 cache = this.cacheProvider.get();
        if (networkModule != null) {
            p.d(loggingInterceptor, "loggingInterceptor");
            p.d(cache, "cache");
            // A new client is built on every call; the cache is set on the builder before the
            // interceptor is added.
            a0.a builder = new a0.a();
            builder.k_3 = cache;
            builder.a(loggingInterceptor);
            a0 okHttpClient = new a0(builder);
            d.l.a.a.a.i.b.c(okHttpClient, "Cannot return null from a non-@Nullable @Provides method");
            return okHttpClient;
        }
        throw null;
    }
}
