package app.di.factory;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

public final class OkHttpClientFactory3  implements l3.a.b {
    public final AppModule2 module;
    public final Provider<s3.s> dnsProvider;
    public final Provider<s3.x> rewriteCacheControlInterceptorProvider;
    public final Provider<d.m.a.b> loggingInterceptorProvider;
    public final Provider<s3.x> channelInterceptorProvider;
    public final Provider<s3.d_2> cacheProvider;
    public final Provider<s3.x> apiInterceptorProvider;
    public final Provider<s3.x> stethoInterceptorProvider;

    public OkHttpClientFactory3(
            AppModule2 module, Provider<s3.s> dnsProvider, Provider<s3.x> rewriteCacheControlInterceptorProvider, Provider<d.m.a.b> loggingInterceptorProvider, Provider<s3.x> channelInterceptorProvider, Provider<s3.d_2> cacheProvider, Provider<s3.x> apiInterceptorProvider, Provider<s3.x> stethoInterceptorProvider) {
        this.module = module;
        this.dnsProvider = dnsProvider;
        this.rewriteCacheControlInterceptorProvider = rewriteCacheControlInterceptorProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.channelInterceptorProvider = channelInterceptorProvider;
        this.cacheProvider = cacheProvider;
        this.apiInterceptorProvider = apiInterceptorProvider;
        this.stethoInterceptorProvider = stethoInterceptorProvider;
    }

    /**
     * All seven providers are queried before module is checked, so they run even when module is
     * null.
     */
    @Override public Object get() {
        AppModule2 instance = module;
        s3.s dns = dnsProvider.get();
        s3.x rewriteCacheControlInterceptor = rewriteCacheControlInterceptorProvider.get();
        d.m.a.b loggingInterceptor = loggingInterceptorProvider.get();
        s3.x channelInterceptor = channelInterceptorProvider.get();
        s3.d_2 cache = cacheProvider.get();
        s3.x apiInterceptor = apiInterceptorProvider.get();
        s3.x stethoInterceptor = stethoInterceptorProvider.get();
        // getClass() throws NullPointerException when module is null; module is not used
        // otherwise.
        instance.getClass();
        p3.u.b.p.d(dns, "dns");
        p3.u.b.p.d(rewriteCacheControlInterceptor, "rewriteCacheControlInterceptor");
        p3.u.b.p.d(loggingInterceptor, "loggingInterceptor");
        p3.u.b.p.d(channelInterceptor, "channelInterceptor");
        p3.u.b.p.d(cache, "cache");
        p3.u.b.p.d(apiInterceptor, "apiInterceptor");
        p3.u.b.p.d(stethoInterceptor, "stethoInterceptor");
        s3.a0.a builder = new s3.a0.a();
        builder.k_3 = cache;
        builder.b(1L, TimeUnit.MINUTES);
        // These four are registered in this order, with logging last; keep that order when adding
        // another so the logger stays after the rest.
        builder.a(rewriteCacheControlInterceptor);
        builder.a(channelInterceptor);
        builder.a(apiInterceptor);
        builder.a(loggingInterceptor);
        // Stetho is added as a network interceptor
        builder.b(stethoInterceptor);
        builder.a(dns);
        // Every get() call builds a new client from a new builder.
        s3.a0 client = new s3.a0(builder);
        d.l.a.a.a.i.b.c(client, "Cannot return null from a non-@Nullable @Provides method");
        return client;
    }
}
