package n3.rx.flow;

/**
 * An action dispatched to a store: the Event that the store's reducers handle.
 */
public interface Action extends Event {
}
