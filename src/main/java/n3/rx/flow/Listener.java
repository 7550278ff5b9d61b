/*
 * Callback that Subject calls with each value passed to setValue.
 */
package n3.rx.flow;

public interface Listener<T> {
    void accept(T value);
}
