/*
 * Dagger factory that turns an injected Gson, OkHttpClient and base URL String into a
 * Retrofit-generated IpService implementation. Each get() resolves all three providers first and
 * then builds a new Retrofit instance, so no Retrofit object is shared between calls. The endpoint
 * must be a URL that Retrofit accepts as a base URL, otherwise baseUrl throws before the converter
 * and adapter are set up.
 */
package app.network.di;

import fm.welvilin.net.ip.IpService;

import java.util.List;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;



public final class IpServiceFactory implements dagger.internal.Factory {
    public final NetworkModule module;
    public final Provider<com.google.gson.Gson> gsonProvider;
    public final Provider<OkHttpClient> okHttpClientProvider;
    public final Provider<String> endpointProvider;

    public IpServiceFactory(NetworkModule networkModule, Provider<com.google.gson.Gson> provider, Provider<OkHttpClient> provider2, Provider<String> provider3) {
        this.module = networkModule;
        this.gsonProvider = provider;
        this.okHttpClientProvider = provider2;
        this.endpointProvider = provider3;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        com.google.gson.Gson gson = this.gsonProvider.get();
        OkHttpClient okHttpClient = this.okHttpClientProvider.get();
        String endpoint = this.endpointProvider.get();
        if (networkModule != null) {
            retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder().baseUrl(endpoint).client(okHttpClient);
            // The Gson converter lets Retrofit map JSON request and response bodies to the
            // service's types using the injected Gson.
            retrofit2.converter.gson.GsonConverterFactory converterFactory = retrofit2.converter.gson.GsonConverterFactory.create(gson);
            retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory callAdapterFactory = retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create(); builder.addConverterFactory(converterFactory);
            // The RxJava2 adapter is appended directly to the builder's call adapter list instead
            // of through addCallAdapterFactory, so service methods can return RxJava2 types; it
            // has to be in the list before build() runs.
            List<retrofit2.CallAdapter.Factory> callAdapterFactories = builder.callAdapterFactories();
            java.util.Objects.requireNonNull(callAdapterFactory, "factory == null");
            callAdapterFactories.add(callAdapterFactory);
            retrofit2.Retrofit retrofit = builder.build();
            Intrinsics.checkExpressionValueIsNotNull(retrofit, "Retrofit.Builder()\n     \u2026\n                .build()");
            Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
            // retrofit.create returns a proxy implementing IpService, so the cast below matches
            // the class that was passed in.
            Object service = retrofit.create(IpService.class);
            Intrinsics.checkExpressionValueIsNotNull(service, "retrofit.create(IpService::class.java)");
            IpService ipService = (IpService) service;
            dagger.internal.Preconditions.checkNotNull(ipService, "Cannot return null from a non-@Nullable @Provides method");
            return ipService;
        }
        throw null;
    }
}
