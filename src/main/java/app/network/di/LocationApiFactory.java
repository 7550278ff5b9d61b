/*
 * Dagger factory that builds a Retrofit-generated LocationApi from an injected Gson, OkHttpClient
 * and base URL String, using the same steps as the IpService factory. Every get() resolves the
 * three providers before the module check and creates a new Retrofit, so two calls yield two
 * separate service objects. An endpoint that Retrofit rejects as a base URL makes baseUrl throw at
 * the first step.
 */
package app.network.di;

import fm.welvilin.net.ip.LocationApi;

import java.util.List;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;



public final class LocationApiFactory implements dagger.internal.Factory {
    public final NetworkModule module;
    public final Provider<com.google.gson.Gson> gsonProvider;
    public final Provider<OkHttpClient> okHttpClientProvider;
    public final Provider<String> endpointProvider;

    public LocationApiFactory(NetworkModule networkModule, Provider<com.google.gson.Gson> provider, Provider<OkHttpClient> provider2, Provider<String> provider3) {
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
            // JSON bodies for LocationApi calls are converted with the injected Gson, so its type
            // adapters and naming rules apply here.
            retrofit2.converter.gson.GsonConverterFactory converterFactory = retrofit2.converter.gson.GsonConverterFactory.create(gson);
            retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory callAdapterFactory = retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create(); builder.addConverterFactory(converterFactory);
            // Adding the RxJava2 adapter to the list returned by callAdapterFactories() before
            // build() lets LocationApi methods return RxJava2 types.
            List<retrofit2.CallAdapter.Factory> callAdapterFactories = builder.callAdapterFactories();
            java.util.Objects.requireNonNull(callAdapterFactory, "factory == null");
            callAdapterFactories.add(callAdapterFactory);
            retrofit2.Retrofit retrofit = builder.build();
            Intrinsics.checkExpressionValueIsNotNull(retrofit, "Retrofit.Builder()\n     \u2026\n                .build()");
            Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
            // The proxy from retrofit.create implements LocationApi, which is why the cast below
            // holds.
            Object service = retrofit.create(LocationApi.class);
            Intrinsics.checkExpressionValueIsNotNull(service, "retrofit.create(LocationApi::class.java)");
            LocationApi locationApi = (LocationApi) service;
            dagger.internal.Preconditions.checkNotNull(locationApi, "Cannot return null from a non-@Nullable @Provides method");
            return locationApi;
        }
        throw null;
    }
}
