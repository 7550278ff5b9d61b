package app.network.http;

import javax.inject.Provider;

import p3.u.b.p;

public final class ProvideUserAgentInterceptorFactory implements l3.a.b {
    public final NetworkModule module;
    public final Provider<String> userAgentProvider;

    public ProvideUserAgentInterceptorFactory(NetworkModule module, Provider<String> userAgentProvider) {
        this.module = module;
        this.userAgentProvider = userAgentProvider;
    }

    /**
     * Takes the string from the provider on each call; the new interceptor keeps that string for
     * its whole life.
     */
    @Override
    public Object get() {
        String userAgent = userAgentProvider.get();
        p.d(userAgent, "userAgent");
        UserAgentInterceptor interceptor = new UserAgentInterceptor(userAgent);
        d.l.a.a.a.i.b.c(interceptor, "Cannot return null from a non-@Nullable @Provides method");
        return interceptor;
    }
}
