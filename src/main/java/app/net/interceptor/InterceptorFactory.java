/*
 * Supplies a new PassThroughInterceptor on each get call, but only when the factory was given a
 * non-null InterceptorModule.
 */
package app.net.interceptor;

import dagger.internal.Factory;

public final class InterceptorFactory implements Factory {
    public final InterceptorModule module;

    public InterceptorFactory(InterceptorModule interceptorModule) {
        this.module = interceptorModule;
    }

    @Override
    public Object get() {
        if (module == null) {
            // throw null raises a NullPointerException, so a missing module fails when get is
            // called, not when the factory is built.
            throw null;
        }
        PassThroughInterceptor passThroughInterceptor = new PassThroughInterceptor();
        dagger.internal.Preconditions.checkNotNull(passThroughInterceptor, "Cannot return null from a non-@Nullable @Provides method");
        return passThroughInterceptor;
    }
}
