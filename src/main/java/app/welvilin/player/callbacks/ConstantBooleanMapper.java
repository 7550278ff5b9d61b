/*
 * Maps every input to the Boolean fixed at construction and discards the input; if null was passed
 * in, null comes out.
 */
package app.welvilin.player.callbacks;

import io.reactivex.functions.Function;

public final class ConstantBooleanMapper<T, R> implements Function {
    public final Boolean value;

    public ConstantBooleanMapper(Boolean value) {
        this.value = value;
    }

    @Override
    public Object apply(Object input) {
        return value;
    }
}
