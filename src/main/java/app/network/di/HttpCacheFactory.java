/*
 * Dagger factory that produces the OkHttp disk cache in the http_cache subdirectory via
 * NetworkModule.createCache; it follows the same steps as the common cache factory and differs
 * only in directory name and size.
 */
package app.network.di;

import android.app.Application;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class HttpCacheFactory implements dagger.internal.Factory {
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
            Intrinsics.checkParameterIsNotNull(application, "application");
            // 33554432 bytes is 32 MiB, half the limit used for common_cache; okhttp3.Cache evicts
            // entries once this maximum is exceeded.
            okhttp3.Cache cache = networkModule.createCache(application, "http_cache", 33554432);
            dagger.internal.Preconditions.checkNotNull(cache, "Cannot return null from a non-@Nullable @Provides method");
            return cache;
        }
        throw null;
    }
}
