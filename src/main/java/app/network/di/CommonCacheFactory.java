/*
 * Dagger factory that produces the OkHttp disk cache in the common_cache subdirectory through
 * NetworkModule.createCache, building a new Cache object on each get() call.
 */
package app.network.di;

import android.app.Application;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class CommonCacheFactory implements dagger.internal.Factory {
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
            Intrinsics.checkParameterIsNotNull(application, "application");
            // 67108864 bytes is 64 MiB, the maximum size this okhttp3.Cache may reach in the
            // common_cache directory.
            okhttp3.Cache cache = networkModule.createCache(application, "common_cache", 67108864);
            dagger.internal.Preconditions.checkNotNull(cache, "Cannot return null from a non-@Nullable @Provides method");
            return cache;
        }
        throw null;
    }
}
