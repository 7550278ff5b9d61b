package app.network.di;

import android.app.Application;

import javax.inject.Provider;

import p3.u.b.p;

/**
 * Builds a new cache on every get(); the distinct directory name keeps it apart from common_cache
 * under the same root.
 */
public final class HttpCacheFactory implements l3.a.b {
    public final NetworkModule module;
    public final Provider<Application> applicationProvider;

    public HttpCacheFactory(NetworkModule networkModule, Provider<Application> provider) {
        this.module = networkModule;
        this.applicationProvider = provider;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        Application application = this.applicationProvider.get();
        if (networkModule != null) {
            p.d(application, "application");
            // 33554432 = 32 × 1024 × 1024, half the size given to common_cache.
            s3.d_2 cache = networkModule.createCache(application, "http_cache", 33554432);
            d.l.a.a.a.i.b.c(cache, "Cannot return null from a non-@Nullable @Provides method");
            return cache;
        }
        throw null;
    }
}
