/*
 * Singleton mapping function that turns each emitted List into an Observable emitting its elements
 * in iteration order.
 */
package app.data.helpers;

import java.util.List;

public final class ListToObservable implements io.reactivex.functions.Function {
    public static final ListToObservable instance = new ListToObservable();

    private ListToObservable() {
    }

    @Override
    public final Object apply(Object obj) {
        return io.reactivex.Observable.fromIterable((List) obj);
    }
}
