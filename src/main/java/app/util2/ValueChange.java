/*
 * The new and previous value of one assignment; only newValue can be reassigned.
 */
package app.util2;

public final class ValueChange<T> {
    public T newValue;
    public final T oldValue;

    public ValueChange() {
        this(null, null);
    }

    public ValueChange(T newValue, T oldValue) {
        this.newValue = newValue;
        this.oldValue = oldValue;
    }
}
