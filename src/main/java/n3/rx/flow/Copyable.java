/*
 * Marker interface for types that opt into Object.clone through Cloneable.
 */
package n3.rx.flow;

public interface Copyable<T> extends Cloneable {

}
