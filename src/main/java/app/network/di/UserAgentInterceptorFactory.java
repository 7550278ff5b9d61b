/*
 * Dagger factory that creates a new UserAgentInterceptor on each get() call from the injected user
 * agent String.
 */
package app.network.di;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class UserAgentInterceptorFactory implements dagger.internal.Factory {
    public final NetworkModule module;
    public final Provider<String> userAgentProvider;

    public UserAgentInterceptorFactory(NetworkModule module, Provider<String> provider) {
        this.module = module;
        this.userAgentProvider = provider;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        String userAgent = this.userAgentProvider.get();
        if (networkModule != null) {
            // A null user agent fails here, so the interceptor built by this factory receives a
            // non-null header value.
            Intrinsics.checkParameterIsNotNull(userAgent, "userAgent");
            UserAgentInterceptor userAgentInterceptor = new UserAgentInterceptor(userAgent);
            dagger.internal.Preconditions.checkNotNull(userAgentInterceptor, "Cannot return null from a non-@Nullable @Provides method");
            return userAgentInterceptor;
        }
        throw null;
    }
}
