package app.di.factory;

import android.app.Application;
import app.core.ui.AppPreferences;
import app.store.reducers.StoreState;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import javax.inject.Provider;

/**
 * Builds a new client on each get() from eleven injected dependencies. No instance is kept between
 * calls.
 */
public final class OkHttpClientProvider implements l3.a.b {

    public final AppModule2 module;
    public final Provider<Application> applicationProvider;
    public final Provider<s3.x> channelInterceptorProvider;
    public final Provider<s3.d_2> cacheProvider;
    public final Provider<Boolean> booleanProvider;
    public final Provider<s3.s> dnsProvider;
    public final Provider<AppPreferences> helperProvider;
    public final Provider<d.m.a.b> loggingInterceptorProvider;
    public final Provider<StoreState> rootStoreProvider;
    public final Provider<RxEventBus> rxEventBusProvider;
    public final Provider<s3.x> rewriteCacheControlInterceptorProvider;
    public final Provider<s3.x> stethoInterceptorProvider;

    /**
     * Parameter order differs from field order. The three Provider<s3.x> arguments cannot be told
     * apart by type: provider8 is the cache-control rewrite, provider10 the channel interceptor,
     * provider11 the stetho interceptor. Swapping them still compiles.
     */
    public OkHttpClientProvider(AppModule2 appModule2,
                                Provider<Application> provider, Provider<Boolean> provider2, Provider<StoreState> provider3, Provider<AppPreferences> provider4, Provider<RxEventBus> provider5,
                                Provider<s3.s> provider6, Provider<s3.d_2> provider7,
                                Provider<s3.x> provider8, Provider<d.m.a.b> provider9,
                                Provider<s3.x> provider10, Provider<s3.x> provider11) {
        this.module = appModule2;
        this.applicationProvider = provider;
        this.booleanProvider = provider2;
        this.rootStoreProvider = provider3;
        this.helperProvider = provider4;
        this.rxEventBusProvider = provider5;
        this.dnsProvider = provider6;
        this.cacheProvider = provider7;
        this.rewriteCacheControlInterceptorProvider = provider8;
        this.loggingInterceptorProvider = provider9;
        this.channelInterceptorProvider = provider10;
        this.stethoInterceptorProvider = provider11;
    }

    @Override
    public Object get() {
        AppModule2 appModule22 = this.module;
        Application application = this.applicationProvider.get();
        // The Boolean is unboxed here. A null from its provider therefore throws before the module
        // and argument checks below.
        boolean booleanValue = this.booleanProvider.get().booleanValue();
        StoreState storeState = this.rootStoreProvider.get();
        AppPreferences appPreferences = this.helperProvider.get();
        RxEventBus rxEventBus = this.rxEventBusProvider.get();
        s3.s dns = this.dnsProvider.get();
        s3.d_2 cache = this.cacheProvider.get();
        s3.x rewriteCacheControlInterceptor = this.rewriteCacheControlInterceptorProvider.get();
        d.m.a.b loggingInterceptor = this.loggingInterceptorProvider.get();
        s3.x channelInterceptor = this.channelInterceptorProvider.get();
        s3.x stethoInterceptor = this.stethoInterceptorProvider.get();
        Objects.requireNonNull(appModule22);
        p3.u.b.p.d(application, "application");
        p3.u.b.p.d(storeState, "rootStore");
        p3.u.b.p.d(appPreferences, "helper");
        p3.u.b.p.d(rxEventBus, "rxEventBus");
        p3.u.b.p.d(dns, "dns");
        p3.u.b.p.d(cache, "cache");
        p3.u.b.p.d(rewriteCacheControlInterceptor, "rewriteCacheControlInterceptor");
        p3.u.b.p.d(loggingInterceptor, "loggingInterceptor");
        p3.u.b.p.d(channelInterceptor, "channelInterceptor");
        p3.u.b.p.d(stethoInterceptor, "stethoInterceptor");
        s3.a0.a builder = new s3.a0.a();
        // The cache is set directly on builder field k_3 rather than through a method.
        builder.k_3 = cache;
        // Two timeouts are set in TimeUnit.SECONDS: 10 here and 15 on the next line, through
        // methods a and b respectively.
        builder.a(10L, TimeUnit.SECONDS);
        builder.b(15L, TimeUnit.SECONDS);
        // These four a(...) calls register the rewrite, channel, header and logging interceptors
        // in this fixed sequence. Reordering the calls changes the registration order.
        builder.a(rewriteCacheControlInterceptor);
        builder.a(channelInterceptor);
        // HeaderInterceptor2 is the only interceptor created here rather than injected, so each
        // client gets its own.
        builder.a(new HeaderInterceptor2(storeState, booleanValue, application, appPreferences, rxEventBus));
        builder.a(loggingInterceptor);
        // The stetho interceptor goes through b(...), a separate call from the four a(...)
        // interceptors above.
        builder.b(stethoInterceptor);
        builder.a(dns);

        s3.a0 build = new s3.a0(builder);
        d.l.a.a.a.i.b.c(build, "Cannot return null from a non-@Nullable @Provides method");
        return build;
    }
}
