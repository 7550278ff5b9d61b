package app.di.factory;

import app.util.CommonHelpers;
import fm.welvilin.audio.radio.podcast.data.remote.UtilsUploadApi;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Creates a UtilsUploadApi for the injected endpoint, gson and client. Nothing is cached, so each
 * get() yields a separate instance.
 */
public final class UploadApiProvider implements l3.a.b {
    public final AppModule2 module;
    public final Provider<d.k.e.j> gsonProvider;
    public final Provider<String> endpointProvider;
    public final Provider<s3.a0> okHttpClientProvider;

    public UploadApiProvider(AppModule2 appModule2, Provider<d.k.e.j> provider, Provider<s3.a0> provider2, Provider<String> provider3) {
        this.module = appModule2;
        this.gsonProvider = provider;
        this.okHttpClientProvider = provider2;
        this.endpointProvider = provider3;
    }

    @Override
    public Object get() {
        AppModule2 appModule2 = this.module;
        d.k.e.j gson = this.gsonProvider.get();
        s3.a0 okHttpClient = this.okHttpClientProvider.get();
        String endpoint = this.endpointProvider.get();
        // All three providers have already been queried at this point, so a failure in any of them
        // surfaces before this module check.
        Objects.requireNonNull(appModule2);
        // Builder on the endpoint and client, then the Gson converter and the call adapter are registered
        v3.a0.b builder = CommonHelpers.newApiBuilder(gson, "gson", okHttpClient, "okHttpClient", endpoint, "endpoint", endpoint, okHttpClient);
        v3.g0.a.a converterFactory = v3.g0.a.a.a(gson);
        // The converter factory goes into builder list d before the call adapter factory is made.
        // The adapter then goes into list e, and the same builder is passed on to create the API.
        v3.f0.a.g callAdapterFactory = CommonHelpers.addFactoryAndCreateAdapter(converterFactory, "factory == null", builder.d, converterFactory);
        UtilsUploadApi utilsUploadApi = (UtilsUploadApi) CommonHelpers.addFactoryAndCreate(callAdapterFactory, "factory == null", builder.e, callAdapterFactory, builder, UtilsUploadApi.class);
        p3.u.b.p.a(utilsUploadApi, "UtilsUploadApi.Creator.n…                .build())");
        d.l.a.a.a.i.b.c(utilsUploadApi, "Cannot return null from a non-@Nullable @Provides method");
        return utilsUploadApi;
    }
}
