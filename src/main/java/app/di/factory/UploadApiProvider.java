/*
 * Dagger factory that turns a Gson instance, an OkHttpClient and an endpoint string into a
 * Retrofit-backed UtilsUploadApi; each get() builds a new Retrofit instance.
 */
package app.di.factory;

import fm.welvilin.audio.radio.podcast.data.remote.UtilsUploadApi;
import java.util.Objects;
import javax.inject.Provider;

public final class UploadApiProvider implements dagger.internal.Factory {
    public final CacheModule module;
    public final Provider<com.google.gson.Gson> gsonProvider;
    public final Provider<String> endpointProvider;
    public final Provider<okhttp3.OkHttpClient> okHttpClientProvider;

    /**
     * Parameters arrive as Gson, client, endpoint, which is not the order the fields are declared
     * in.
     */
    public UploadApiProvider(CacheModule appModule2, Provider<com.google.gson.Gson> provider, Provider<okhttp3.OkHttpClient> provider2, Provider<String> provider3) {
        this.module = appModule2;
        this.gsonProvider = provider;
        this.okHttpClientProvider = provider2;
        this.endpointProvider = provider3;
    }

    @Override
    public Object get() {
        CacheModule appModule2 = this.module;
        com.google.gson.Gson gson = this.gsonProvider.get();
        okhttp3.OkHttpClient okHttpClient = this.okHttpClientProvider.get();
        String endpoint = this.endpointProvider.get();
        Objects.requireNonNull(appModule2);
        // Builder on the endpoint and client, then the Gson converter and the call adapter are registered
        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder().baseUrl(endpoint).client(okHttpClient);
        retrofit2.converter.gson.GsonConverterFactory converterFactory = retrofit2.converter.gson.GsonConverterFactory.create(gson);
        retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory callAdapterFactory = retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create(); builder.addConverterFactory(converterFactory);
        // create returns a proxy implementing UtilsUploadApi; its methods use the Gson converter
        // for bodies and the RxJava 2 adapter for reactive return types.
        UtilsUploadApi utilsUploadApi = builder.addCallAdapterFactory(callAdapterFactory).build().create(UtilsUploadApi.class);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(utilsUploadApi, "UtilsUploadApi.Creator.n…                .build())");
        dagger.internal.Preconditions.checkNotNull(utilsUploadApi, "Cannot return null from a non-@Nullable @Provides method");
        return utilsUploadApi;
    }
}
