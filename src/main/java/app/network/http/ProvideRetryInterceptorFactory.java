/*
 * Dagger factory that builds a new RetryInterceptor on every get() call and ignores the stored
 * module. The null check after construction cannot fail.
 */
package app.network.http;

public final class ProvideRetryInterceptorFactory implements dagger.internal.Factory {
    public final NetworkModule module;

    public ProvideRetryInterceptorFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        RetryInterceptor interceptor = new RetryInterceptor();
        dagger.internal.Preconditions.checkNotNull(interceptor, "Cannot return null from a non-@Nullable @Provides method");
        return interceptor;
    }
}
