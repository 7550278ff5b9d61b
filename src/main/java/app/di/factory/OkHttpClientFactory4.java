package app.di.factory;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

/**
 * Builds the same client setup as CachedOkHttpClientFactory, call for call. A change to timeouts,
 * interceptors or dns here leaves the other one as it was.
 */
public final class OkHttpClientFactory4 implements l3.a.b {
   public final AppModule2 module;
   public final Provider<s3.s> dnsProvider;
   public final Provider<s3.d_2> cacheProvider;
   public final Provider<s3.x> rewriteCacheControlInterceptorProvider;
   public final Provider<d.m.a.b> loggingInterceptorProvider;
   public final Provider<s3.x> channelInterceptorProvider;
   public final Provider<s3.x> apiInterceptorProvider;
   public final Provider<s3.x> stethoInterceptorProvider;

   public OkHttpClientFactory4(AppModule2 module, Provider<s3.s> dnsProvider, Provider<s3.d_2> cacheProvider, Provider<s3.x> rewriteCacheControlInterceptorProvider, Provider<d.m.a.b> loggingInterceptorProvider, Provider<s3.x> channelInterceptorProvider, Provider<s3.x> apiInterceptorProvider, Provider<s3.x> stethoInterceptorProvider) {
      this.module = module;
      this.dnsProvider = dnsProvider;
      this.cacheProvider = cacheProvider;
      this.rewriteCacheControlInterceptorProvider = rewriteCacheControlInterceptorProvider;
      this.loggingInterceptorProvider = loggingInterceptorProvider;
      this.channelInterceptorProvider = channelInterceptorProvider;
      this.apiInterceptorProvider = apiInterceptorProvider;
      this.stethoInterceptorProvider = stethoInterceptorProvider;
   }

   /**
    * Every call creates a new client around the provider's cache instance. All seven providers are
    * resolved before the module check, so they still run when the module is missing.
    */
   @Override
   public Object get() {
      AppModule2 module = this.module;
      s3.s dns = this.dnsProvider.get();
      s3.d_2 cache = this.cacheProvider.get();
      s3.x rewriteCacheControlInterceptor = this.rewriteCacheControlInterceptorProvider.get();
      d.m.a.b loggingInterceptor = this.loggingInterceptorProvider.get();
      s3.x channelInterceptor = this.channelInterceptorProvider.get();
      s3.x apiInterceptor = this.apiInterceptorProvider.get();
      s3.x stethoInterceptor = this.stethoInterceptorProvider.get();
      if(module == null) {
         throw null;
      }
      p3.u.b.p.d(dns, "dns");
      p3.u.b.p.d(cache, "cache");
      p3.u.b.p.d(rewriteCacheControlInterceptor, "rewriteCacheControlInterceptor");
      p3.u.b.p.d(loggingInterceptor, "loggingInterceptor");
      p3.u.b.p.d(channelInterceptor, "channelInterceptor");
      p3.u.b.p.d(apiInterceptor, "apiInterceptor");
      p3.u.b.p.d(stethoInterceptor, "stethoInterceptor");
      s3.a0.a builder = new s3.a0.a();
      builder.k_3 = cache;
      // 10 s and 30 s timeouts
      builder.a(10L, TimeUnit.SECONDS);
      TimeUnit unit = TimeUnit.SECONDS;
      p3.u.b.p.d(unit, "unit");
      builder.A = s3.j0.b.a("timeout", 30L, unit);
      // The builder receives these four in the order written, then stethoInterceptor through
      // b(...), then dns. Moving a call changes that order.
      builder.a(rewriteCacheControlInterceptor);
      builder.a(channelInterceptor);
      builder.a(apiInterceptor);
      builder.a(loggingInterceptor);
      builder.b(stethoInterceptor);
      builder.a(dns);
      s3.a0 client = new s3.a0(builder);
      d.l.a.a.a.i.b.c(client, "Cannot return null from a non-@Nullable @Provides method");
      return client;
   }
}
