package app.network.di;

import fm.welvilin.net.ip.LocationApi;

import java.util.List;

import javax.inject.Provider;

import p3.u.b.p;

import s3.a0;

import v3.e0;

import app.util.CommonHelpers;

/**
 * Same construction as IpServiceFactory, for LocationApi; a new builder and service are made on
 * every call.
 */
public final class LocationApiFactory implements l3.a.b {
    public final NetworkModule module;
    public final Provider<d.k.e.j> gsonProvider;
    public final Provider<a0> okHttpClientProvider;
    public final Provider<String> endpointProvider;

    public LocationApiFactory(NetworkModule networkModule, Provider<d.k.e.j> provider, Provider<a0> provider2, Provider<String> provider3) {
        this.module = networkModule;
        this.gsonProvider = provider;
        this.okHttpClientProvider = provider2;
        this.endpointProvider = provider3;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        d.k.e.j gson = this.gsonProvider.get();
        a0 okHttpClient = this.okHttpClientProvider.get();
        String endpoint = this.endpointProvider.get();
        if (networkModule != null) {
            // The endpoint and client are each passed twice, once beside their names and once as
            // plain arguments.
            v3.a0.b builder = CommonHelpers.buildRequest(gson, "gson", okHttpClient, "okHttpClient", endpoint, "endpoint", endpoint, okHttpClient);
            v3.g0.a.a converterFactory = v3.g0.a.a.a(gson);
            v3.f0.a.g callAdapterFactory = CommonHelpers.buildService(converterFactory, "factory == null", builder.d, converterFactory);
            List<v3.c.a> callAdapterFactories = builder.e;
            e0.a(callAdapterFactory, "factory == null");
            // Appended before builder.a() builds, so the built instance is created after this
            // factory is in the list.
            callAdapterFactories.add(callAdapterFactory);
            v3.a0 retrofit = builder.a();
            p.a(retrofit, "Retrofit.Builder()\n     \u2026\n                .build()");
            p.d(retrofit, "retrofit");
            // Which host LocationApi calls depends entirely on the injected endpoint string.
            Object service = retrofit.a(LocationApi.class);
            p.a(service, "retrofit.create(LocationApi::class.java)");
            LocationApi locationApi = (LocationApi) service;
            d.l.a.a.a.i.b.c(locationApi, "Cannot return null from a non-@Nullable @Provides method");
            return locationApi;
        }
        throw null;
    }
}
