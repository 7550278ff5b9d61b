/*
 * Extends StateData with a public error field. The constructors set the data or the error, and the
 * copy constructor copies the other state through StateData and then takes over its error.
 */
package app.store.reducers;

public abstract class ThrowableState<T> extends StateData<T> {

    public Throwable error;

    public ThrowableState() {
    }

    public ThrowableState(T data) {
        super(data);
    }

    public ThrowableState(Throwable error) {
        super();
        this.error = error;
    }

    public ThrowableState(ThrowableState<T> state) {
        super(state);
        this.error = state.error;
    }

    public void setError(Throwable throwable) {
        this.error = throwable;
    }
}
