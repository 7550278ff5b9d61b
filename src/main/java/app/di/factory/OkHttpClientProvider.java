/*
 * Dagger factory that assembles the app's OkHttpClient. get() pulls every dependency from its
 * provider and null-checks them. It then configures a cache, connect and read timeouts, a DNS
 * resolver and a fixed chain of interceptors. One of these, HeaderInterceptor2, is built here from
 * the root store, a boolean flag, the application, the preferences and the event bus. Each call
 * builds a new client.
 */
package app.di.factory;

import android.app.Application;
import app.core.ui.AppPreferences;
import app.store.reducers.RootStore;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import javax.inject.Provider;

public final class OkHttpClientProvider implements dagger.internal.Factory {

    public final CacheModule module;
    public final Provider<Application> applicationProvider;
    public final Provider<okhttp3.Interceptor> channelInterceptorProvider;
    public final Provider<okhttp3.Cache> cacheProvider;
    /**
     * Supplies the flag passed to HeaderInterceptor2; it is unboxed in get(), so a null Boolean
     * throws a NullPointerException.
     */
    public final Provider<Boolean> booleanProvider;
    public final Provider<okhttp3.Dns> dnsProvider;
    public final Provider<AppPreferences> helperProvider;
    public final Provider<com.ihsanbal.logging.LoggingInterceptor> loggingInterceptorProvider;
    public final Provider<RootStore> rootStoreProvider;
    public final Provider<RxEventBus> rxEventBusProvider;
    public final Provider<okhttp3.Interceptor> rewriteCacheControlInterceptorProvider;
    public final Provider<okhttp3.Interceptor> stethoInterceptorProvider;

    /**
     * Parameter order differs from field order. The three Provider<okhttp3.Interceptor> arguments cannot be told
     * apart by type: provider8 is the cache-control rewrite, provider10 the channel interceptor,
     * provider11 the stetho interceptor. Swapping them still compiles.
     */
    public OkHttpClientProvider(CacheModule appModule2,
                                Provider<Application> provider, Provider<Boolean> provider2, Provider<RootStore> provider3, Provider<AppPreferences> provider4, Provider<RxEventBus> provider5,
                                Provider<okhttp3.Dns> provider6, Provider<okhttp3.Cache> provider7,
                                Provider<okhttp3.Interceptor> provider8, Provider<com.ihsanbal.logging.LoggingInterceptor> provider9,
                                Provider<okhttp3.Interceptor> provider10, Provider<okhttp3.Interceptor> provider11) {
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
        // All eleven providers are called before any null check, so every dependency is created
        // even when a later check fails.
        CacheModule appModule22 = this.module;
        Application application = this.applicationProvider.get();
        boolean booleanValue = this.booleanProvider.get().booleanValue();
        RootStore storeState = this.rootStoreProvider.get();
        AppPreferences appPreferences = this.helperProvider.get();
        RxEventBus rxEventBus = this.rxEventBusProvider.get();
        okhttp3.Dns dns = this.dnsProvider.get();
        okhttp3.Cache cache = this.cacheProvider.get();
        okhttp3.Interceptor rewriteCacheControlInterceptor = this.rewriteCacheControlInterceptorProvider.get();
        com.ihsanbal.logging.LoggingInterceptor loggingInterceptor = this.loggingInterceptorProvider.get();
        okhttp3.Interceptor channelInterceptor = this.channelInterceptorProvider.get();
        okhttp3.Interceptor stethoInterceptor = this.stethoInterceptorProvider.get();
        Objects.requireNonNull(appModule22);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(application, "application");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(storeState, "rootStore");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(appPreferences, "helper");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(rxEventBus, "rxEventBus");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(dns, "dns");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(cache, "cache");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(rewriteCacheControlInterceptor, "rewriteCacheControlInterceptor");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(loggingInterceptor, "loggingInterceptor");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(channelInterceptor, "channelInterceptor");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(stethoInterceptor, "stethoInterceptor");
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        builder.cache(cache);
        // Connection attempts give up after 10 seconds and reads after 15 seconds without data;
        // write and call timeouts keep OkHttp defaults.
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(15L, TimeUnit.SECONDS);
        // Application interceptors run in the order added: cache-control rewrite, channel
        // interceptor, HeaderInterceptor2, then the logging interceptor last. The log therefore
        // shows the request after the earlier three have changed it; moving the logger earlier
        // would hide their changes.
        builder.addInterceptor(rewriteCacheControlInterceptor);
        builder.addInterceptor(channelInterceptor);
        // HeaderInterceptor2 is not injected; it is created here, so every client built by this
        // factory gets its own instance.
        builder.addInterceptor(new HeaderInterceptor2(storeState, booleanValue, application, appPreferences, rxEventBus));
        builder.addInterceptor(loggingInterceptor);
        // The Stetho interceptor is a network interceptor. It runs once a connection is chosen,
        // sees requests as they go out on the wire, and is skipped for responses served entirely
        // from the cache.
        builder.addNetworkInterceptor(stethoInterceptor);
        builder.dns(dns);

        // Passing the builder to the OkHttpClient constructor has the same effect as calling
        // builder.build().
        okhttp3.OkHttpClient build = new okhttp3.OkHttpClient(builder);
        dagger.internal.Preconditions.checkNotNull(build, "Cannot return null from a non-@Nullable @Provides method");
        return build;
    }
}
