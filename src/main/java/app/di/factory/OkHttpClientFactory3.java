/*
 * Builds an OkHttpClient for dependency injection from a cache, a DNS resolver and five
 * interceptors, each taken from its own provider on each get() call. Every dependency is
 * null-checked before building, and the module is checked only through getClass(). The client gets
 * the cache, a one-minute read timeout and the custom DNS, and the order in which the interceptors
 * are added fixes the order in which they see each request.
 */
package app.di.factory;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

public final class OkHttpClientFactory3  implements dagger.internal.Factory {
    public final CacheModule module;
    public final Provider<okhttp3.Dns> dnsProvider;
    public final Provider<okhttp3.Interceptor> rewriteCacheControlInterceptorProvider;
    public final Provider<com.ihsanbal.logging.LoggingInterceptor> loggingInterceptorProvider;
    public final Provider<okhttp3.Interceptor> channelInterceptorProvider;
    public final Provider<okhttp3.Cache> cacheProvider;
    public final Provider<okhttp3.Interceptor> apiInterceptorProvider;
    public final Provider<okhttp3.Interceptor> stethoInterceptorProvider;

    public OkHttpClientFactory3(
            CacheModule module, Provider<okhttp3.Dns> dnsProvider, Provider<okhttp3.Interceptor> rewriteCacheControlInterceptorProvider, Provider<com.ihsanbal.logging.LoggingInterceptor> loggingInterceptorProvider, Provider<okhttp3.Interceptor> channelInterceptorProvider, Provider<okhttp3.Cache> cacheProvider, Provider<okhttp3.Interceptor> apiInterceptorProvider, Provider<okhttp3.Interceptor> stethoInterceptorProvider) {
        this.module = module;
        this.dnsProvider = dnsProvider;
        this.rewriteCacheControlInterceptorProvider = rewriteCacheControlInterceptorProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.channelInterceptorProvider = channelInterceptorProvider;
        this.cacheProvider = cacheProvider;
        this.apiInterceptorProvider = apiInterceptorProvider;
        this.stethoInterceptorProvider = stethoInterceptorProvider;
    }

    @Override public Object get() {
        CacheModule instance = module;
        okhttp3.Dns dns = dnsProvider.get();
        okhttp3.Interceptor rewriteCacheControlInterceptor = rewriteCacheControlInterceptorProvider.get();
        com.ihsanbal.logging.LoggingInterceptor loggingInterceptor = loggingInterceptorProvider.get();
        okhttp3.Interceptor channelInterceptor = channelInterceptorProvider.get();
        okhttp3.Cache cache = cacheProvider.get();
        okhttp3.Interceptor apiInterceptor = apiInterceptorProvider.get();
        okhttp3.Interceptor stethoInterceptor = stethoInterceptorProvider.get();
        instance.getClass();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(dns, "dns");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(rewriteCacheControlInterceptor, "rewriteCacheControlInterceptor");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(loggingInterceptor, "loggingInterceptor");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(channelInterceptor, "channelInterceptor");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(cache, "cache");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(apiInterceptor, "apiInterceptor");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(stethoInterceptor, "stethoInterceptor");
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        builder.cache(cache);
        // Only the read timeout is changed; the connect and write timeouts keep OkHttp's defaults.
        builder.readTimeout(1L, TimeUnit.MINUTES);
        // Application interceptors run in the order added: the cache-control rewrite sees the
        // request first and logging last, so logging sees the changes made by the three before it,
        // and the response passes back through them in reverse.
        builder.addInterceptor(rewriteCacheControlInterceptor);
        builder.addInterceptor(channelInterceptor);
        builder.addInterceptor(apiInterceptor);
        builder.addInterceptor(loggingInterceptor);
        // Stetho is added as a network interceptor
        builder.addNetworkInterceptor(stethoInterceptor);
        builder.dns(dns);
        // The builder is passed straight to the OkHttpClient constructor, which has the same
        // effect as calling builder.build().
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient(builder);
        dagger.internal.Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
        return client;
    }
}
