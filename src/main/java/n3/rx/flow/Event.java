package n3.rx.flow;

/**
 * An event marker interface for items flowing through our rx streams
 */
public interface Event {
}
