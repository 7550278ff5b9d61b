/*
 * Stateless RxJava predicate that passes only Boolean items equal to true; a null item throws on
 * unboxing.
 */
package app.sync;

public final class TrueFilter<T> implements io.reactivex.functions.Predicate {
    public static final TrueFilter instance = new TrueFilter<>();

    @Override
    public boolean test(Object o) {
        Boolean it = (Boolean) o;
        return it.booleanValue();
    }
}
