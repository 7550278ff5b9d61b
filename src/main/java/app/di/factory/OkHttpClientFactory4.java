/*
 * Builds an OkHttpClient from a DNS resolver, a response cache and five interceptors, configured
 * step for step like CachedOkHttpClientFactory. get() resolves every provider first, so each
 * provider runs even if the module check then fails. Next it null-checks each dependency by name,
 * and last it applies the cache, timeouts, interceptors and DNS to a single builder.
 */
package app.di.factory;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

public final class OkHttpClientFactory4 implements dagger.internal.Factory {
   public final CacheModule module;
   public final Provider<okhttp3.Dns> dnsProvider;
   public final Provider<okhttp3.Cache> cacheProvider;
   public final Provider<okhttp3.Interceptor> rewriteCacheControlInterceptorProvider;
   public final Provider<com.ihsanbal.logging.LoggingInterceptor> loggingInterceptorProvider;
   public final Provider<okhttp3.Interceptor> channelInterceptorProvider;
   public final Provider<okhttp3.Interceptor> apiInterceptorProvider;
   public final Provider<okhttp3.Interceptor> stethoInterceptorProvider;

   public OkHttpClientFactory4(CacheModule module, Provider<okhttp3.Dns> dnsProvider, Provider<okhttp3.Cache> cacheProvider, Provider<okhttp3.Interceptor> rewriteCacheControlInterceptorProvider, Provider<com.ihsanbal.logging.LoggingInterceptor> loggingInterceptorProvider, Provider<okhttp3.Interceptor> channelInterceptorProvider, Provider<okhttp3.Interceptor> apiInterceptorProvider, Provider<okhttp3.Interceptor> stethoInterceptorProvider) {
      this.module = module;
      this.dnsProvider = dnsProvider;
      this.cacheProvider = cacheProvider;
      this.rewriteCacheControlInterceptorProvider = rewriteCacheControlInterceptorProvider;
      this.loggingInterceptorProvider = loggingInterceptorProvider;
      this.channelInterceptorProvider = channelInterceptorProvider;
      this.apiInterceptorProvider = apiInterceptorProvider;
      this.stethoInterceptorProvider = stethoInterceptorProvider;
   }

   @Override
   public Object get() {
      CacheModule module = this.module;
      okhttp3.Dns dns = this.dnsProvider.get();
      okhttp3.Cache cache = this.cacheProvider.get();
      okhttp3.Interceptor rewriteCacheControlInterceptor = this.rewriteCacheControlInterceptorProvider.get();
      com.ihsanbal.logging.LoggingInterceptor loggingInterceptor = this.loggingInterceptorProvider.get();
      okhttp3.Interceptor channelInterceptor = this.channelInterceptorProvider.get();
      okhttp3.Interceptor apiInterceptor = this.apiInterceptorProvider.get();
      okhttp3.Interceptor stethoInterceptor = this.stethoInterceptorProvider.get();
      // throw null raises a NullPointerException; by this point all seven providers have already
      // been called.
      if(module == null) {
         throw null;
      }
      // Each check throws on null with the parameter name in its message, so no null dependency
      // reaches the builder.
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(dns, "dns");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(cache, "cache");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(rewriteCacheControlInterceptor, "rewriteCacheControlInterceptor");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(loggingInterceptor, "loggingInterceptor");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(channelInterceptor, "channelInterceptor");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(apiInterceptor, "apiInterceptor");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(stethoInterceptor, "stethoInterceptor");
      okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
      builder.cache(cache);
      // 10 s and 30 s timeouts
      builder.connectTimeout(10L, TimeUnit.SECONDS);
      TimeUnit unit = TimeUnit.SECONDS;
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(unit, "unit");
      // Only the connect and write timeouts are set, so reads keep the builder's default timeout.
      builder.writeTimeout(30L, unit);
      // The chain runs in insertion order: the cache-control rewriter sees requests first, then
      // the channel and api interceptors, and the logger last. The logger therefore records the
      // request as the earlier interceptors left it, and it is the first to see each response.
      builder.addInterceptor(rewriteCacheControlInterceptor);
      builder.addInterceptor(channelInterceptor);
      builder.addInterceptor(apiInterceptor);
      builder.addInterceptor(loggingInterceptor);
      // Network interceptors sit after the cache, so this one never sees responses served from the
      // cache. It runs only for calls that actually go over the network.
      builder.addNetworkInterceptor(stethoInterceptor);
      builder.dns(dns);
      okhttp3.OkHttpClient client = new okhttp3.OkHttpClient(builder);
      dagger.internal.Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
      return client;
   }
}
