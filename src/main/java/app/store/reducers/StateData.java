/*
 * Holds a value of type T with a valid flag that only the no-argument constructor sets to true.
 */
package app.store.reducers;

public abstract class StateData<T> {
    public boolean valid;
    public T value;

    public StateData() {
        this.valid = true;
    }

    public StateData(StateData<T> stateData) {
        this.value = stateData.value;
    }

    public StateData(T t) {
        this.value = t;
    }
}
