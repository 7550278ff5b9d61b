/*
 * Empty generic class whose type parameter is limited to Copyable types.
 */
package n3.rx.flow;

public class CopyableNode<T extends Copyable<T>> {
}
