package app.network.di;

import javax.inject.Provider;

import p3.u.b.p;

/**
 * The User-Agent string is read once per get() and fixed in the interceptor; later provider
 * changes reach only newly created interceptors.
 */
public final class UserAgentInterceptorFactory implements l3.a.b {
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
            p.d(userAgent, "userAgent");
            UserAgentInterceptor userAgentInterceptor = new UserAgentInterceptor(userAgent);
            d.l.a.a.a.i.b.c(userAgentInterceptor, "Cannot return null from a non-@Nullable @Provides method");
            return userAgentInterceptor;
        }
        throw null;
    }
}
