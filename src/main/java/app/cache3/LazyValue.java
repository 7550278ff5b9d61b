/*
 * Computes a value on first request through creator and caches it. getValue locks around the
 * check-then-create, while getValueOrCompute reads the volatile field first to skip the lock once
 * a value is set.
 */
package app.cache3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LazyValue<T> {

    public final Function0<T> creator;

    public volatile T value;

    @SuppressWarnings("unchecked")
    public LazyValue(Function0<? extends T> creator, DefaultConstructorMarker marker) {
        this.creator = (Function0<T>) creator;
    }

    public static <T> LazyValue<T> of(Function0<? extends T> creator) {
        return new LazyValue<>(creator, null);
    }

    public synchronized T getValue() {
        // A creator that returns null leaves value null, so it is invoked again on the next call.
        if (value == null) {
            value = creator.invoke();
        }
        return value;
    }

    public T getValueOrCompute() {
        return value != null ? value : getValue();
    }
}
