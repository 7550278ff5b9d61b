/*
 * Shared stateless consumer that reverses each received List in place; for example, [a, b, c]
 * becomes [c, b, a].
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.List;

public final class ListReverser implements Consumer {
    public static final ListReverser INSTANCE = new ListReverser();

    private ListReverser() {
    }

    @Override
    public final void accept(Object o) {
        // This mutates the list it receives rather than a copy, so every holder of that reference
        // sees the new order, and an unmodifiable list throws UnsupportedOperationException.
        Collections.reverse((List) o);
    }
}
