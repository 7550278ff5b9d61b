/*
 * Shared stateless mapping function that casts each item to List and emits whatever the static
 * AppLifecycle.parseBinaryLong returns for it.
 */
package app.lifecycle;

import io.reactivex.functions.Function;

import java.util.List;

public final class BinaryLongMapper implements Function {
    public static final BinaryLongMapper INSTANCE = new BinaryLongMapper();

    private BinaryLongMapper() {
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return AppLifecycle.parseBinaryLong((List) o);
    }
}
