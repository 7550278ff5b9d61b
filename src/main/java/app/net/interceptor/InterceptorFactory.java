package app.net.interceptor;

import l3.scope.b;

public final class InterceptorFactory implements b {
    public final InterceptorModule module;

    public InterceptorFactory(InterceptorModule interceptorModule) {
        this.module = interceptorModule;
    }

    @Override
    public Object get() {
        // Throwing null raises a NullPointerException, so a missing module fails here.
        if (module == null) {
            throw null;
        }
        // Each get() builds a new interceptor; nothing is cached between calls.
        PassThroughInterceptor passThroughInterceptor = new PassThroughInterceptor();
        d.l.a.a.a.i.b.c(passThroughInterceptor, "Cannot return null from a non-@Nullable @Provides method");
        return passThroughInterceptor;
    }
}
