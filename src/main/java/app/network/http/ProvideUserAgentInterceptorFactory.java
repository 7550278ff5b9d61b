/*
 * Dagger factory that wraps the string from its provider in a new UserAgentInterceptor on each
 * get() call. Because the string is fetched per call, each interceptor keeps whatever value the
 * provider returned when it was built.
 */
package app.network.http;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ProvideUserAgentInterceptorFactory implements dagger.internal.Factory {
    public final NetworkModule module;
    public final Provider<String> userAgentProvider;

    public ProvideUserAgentInterceptorFactory(NetworkModule module, Provider<String> userAgentProvider) {
        this.module = module;
        this.userAgentProvider = userAgentProvider;
    }

    @Override
    public Object get() {
        String userAgent = userAgentProvider.get();
        // The Kotlin runtime throws here if the provider yields null, before any interceptor
        // exists.
        Intrinsics.checkParameterIsNotNull(userAgent, "userAgent");
        UserAgentInterceptor interceptor = new UserAgentInterceptor(userAgent);
        dagger.internal.Preconditions.checkNotNull(interceptor, "Cannot return null from a non-@Nullable @Provides method");
        return interceptor;
    }
}
