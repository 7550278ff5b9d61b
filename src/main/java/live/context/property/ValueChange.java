/*
 * Pairs a new value with the previous one for change notifications, with newValue mutable and
 * oldValue fixed.
 */
package live.context.property;

public final class ValueChange<T> {
    public T newValue;
    public final T oldValue;

    public ValueChange() {
        this(null, null, 3);
    }

    public ValueChange(T newValue, T oldValue) {
        this.newValue = newValue;
        this.oldValue = oldValue;
    }

    /**
     * Bit 1 of i nulls newValue and bit 2 nulls oldValue; for example, 3 nulls both, which is what
     * the no-argument constructor passes.
     */
    public ValueChange(Object newValue, Object oldValue, int i) {
        newValue = (i & 1) != 0 ? null : newValue;
        oldValue = (i & 2) != 0 ? null : oldValue;
        this.newValue = (T) newValue;
        this.oldValue = (T) oldValue;
    }
}
