/*
 * Stateless RxJava mapping function that turns a Set into an Observable emitting its elements one
 * by one, in the set's iteration order.
 */
package app.data;

import java.util.Set;

public final class SetToListMapper implements io.reactivex.functions.Function {
    public static final SetToListMapper INSTANCE = new SetToListMapper();

    private SetToListMapper() {}

    @Override
    public final Object apply(Object set) {
        return io.reactivex.Observable.fromIterable((Set) set);
    }
}
