/*
 * Passes only non-empty BatchBuffer items; an item of any other type fails the cast with
 * ClassCastException.
 */
package app.history.reducer;

import app.data.prefs.BatchBuffer;

import io.reactivex.functions.Predicate;

public final class NonErrorFilter<T> implements Predicate {
    public static final NonErrorFilter INSTANCE = new NonErrorFilter();

    @Override
    public boolean test(Object item) {
        BatchBuffer it = (BatchBuffer) item;
        return !it.isEmpty();
    }
}
