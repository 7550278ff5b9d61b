/*
 * Dagger factory that builds a LoggingInterceptor whose logging is switched on or off by an
 * injected Boolean, read once per get() call.
 */
package app.network.di;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class LoggingInterceptorFactory implements dagger.internal.Factory {
    public final NetworkModule module;
    public final Provider<Boolean> debugProvider;

    public LoggingInterceptorFactory(NetworkModule networkModule, Provider<Boolean> provider) {
        this.module = networkModule;
        this.debugProvider = provider;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        // Unboxing the provided Boolean means a null value throws a NullPointerException here,
        // before the module check.
        boolean booleanValue = this.debugProvider.get().booleanValue();
        if (networkModule != null) {
            com.ihsanbal.logging.LoggingInterceptor.Builder builder = new com.ihsanbal.logging.LoggingInterceptor.Builder();
            // The injected flag goes to loggable, so the same interceptor is built whether logging
            // is on or off and callers need no separate branch.
            builder.loggable(booleanValue);
            builder.log(4);
            builder.request("Request");
            builder.response("Response");
            com.ihsanbal.logging.LoggingInterceptor loggingInterceptor = builder.build();
            Intrinsics.checkExpressionValueIsNotNull(loggingInterceptor, "LoggingInterceptor.Build…\n                .build()");
            dagger.internal.Preconditions.checkNotNull(loggingInterceptor, "Cannot return null from a non-@Nullable @Provides method");
            return loggingInterceptor;
        }
        throw null;
    }
}
