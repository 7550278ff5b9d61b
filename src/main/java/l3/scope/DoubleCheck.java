package l3.scope;

import javax.inject.Provider;

/**
 * Provider that asks its delegate once, under double-checked locking, and returns that same
 * instance on every later call.
 */
public final class DoubleCheck<T> implements Provider<T> {

    /**
     * Marks "not yet computed". Any delegate result differs from it, null included, so a null
     * result is cached too.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider<T> delegate;
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheck(Provider<T> delegate) {
        this.delegate = delegate;
    }

    /**
     * Checks reentrant calls.
     *
     * @param currentInstance current scope instance.
     * @param newInstance     newly created instance.
     */
    public static Object resolveReentrant(Object currentInstance, Object newInstance) {
        // Reached from get while holding the lock. A delegate that calls get again on the same
        // thread can set instance first, and a different result is rejected.
        boolean instanceSet = currentInstance != UNINITIALIZED;

        if (instanceSet && currentInstance != newInstance) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                    + "different results: " + currentInstance + " & " + newInstance + ". "
                    + "This is likely due to a circular dependency.");
        }

        return newInstance;
    }

    /**
     * Wraps a {@link Provider} if the given {@code provider} is not already an instance of {@code
     * DoubleCheck}.
     */
    public static <P extends Provider<T>, T> Provider<T> of(P provider) {
        if (provider == null) {
            throw new NullPointerException();
        }
        // An existing DoubleCheck is returned as is, so wrapping never nests.
        return (provider instanceof DoubleCheck) ? provider : new DoubleCheck<>(provider);
    }

    @Override
    public T get() {
        // Volatile read without locking; once instance is set, the delegate is never called again.
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    // The lock is reentrant, so a recursive get from the delegate runs again here
                    // instead of deadlocking.
                    result = delegate.get();
                    instance = resolveReentrant(instance, result);
                    /* Null out the reference to the provider. We are never going to need it again, so we can
                     * make it eligible for GC. */
                    delegate = null;
                }
            }
        }
        return (T) result;
    }
}
