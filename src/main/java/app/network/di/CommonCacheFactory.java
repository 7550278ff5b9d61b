package app.network.di;

import android.app.Application;

import javax.inject.Provider;

import p3.u.b.p;

/**
 * Builds a new cache on every get(), so each call creates or reuses the common_cache directory.
 */
public final class CommonCacheFactory implements l3.a.b {
    public final NetworkModule module;
    public final Provider<Application> applicationProvider;

    public CommonCacheFactory(NetworkModule module, Provider<Application> provider) {
        this.module = module;
        this.applicationProvider = provider;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        Application application = this.applicationProvider.get();
        if (networkModule != null) {
            p.d(application, "application");
            // 67108864 = 64 × 1024 × 1024, twice the 32 × 1024 × 1024 given to http_cache.
            s3.d_2 cache = networkModule.createCache(application, "common_cache", 67108864);
            d.l.a.a.a.i.b.c(cache, "Cannot return null from a non-@Nullable @Provides method");
            return cache;
        }
        throw null;
    }
}
