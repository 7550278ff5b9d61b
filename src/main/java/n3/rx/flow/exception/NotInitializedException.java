package n3.rx.flow.exception;

/**
 * Thrown when a store is built before one of its reducers was set.
 */
public class NotInitializedException extends RuntimeException {

    public NotInitializedException(String message) {
        super(message);
    }
}
