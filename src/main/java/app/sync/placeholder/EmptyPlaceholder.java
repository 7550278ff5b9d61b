/*
 * Class with no state or behaviour; constructing it does nothing.
 */
package app.sync.placeholder;

public class EmptyPlaceholder {

    public EmptyPlaceholder() {

    }
}
