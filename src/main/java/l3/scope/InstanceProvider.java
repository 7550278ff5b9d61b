package l3.scope;

/**
* {@link ScopedProvider} that always returns the instance it was created with.
*
* @param <T> type of the managed instance
*/
public final class InstanceProvider<T> implements ScopedProvider<T> {

    static {
        new InstanceProvider<>(null);
    }

    /**
     * get returns exactly this value, null included.
     */
    public final T value;

    public InstanceProvider(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        return value;
    }
}
