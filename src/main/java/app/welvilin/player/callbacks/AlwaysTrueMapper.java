/*
 * Maps any input to Boolean true and ignores the value; it exposes a shared instance.
 */
package app.welvilin.player.callbacks;

import io.reactivex.functions.Function;

public final class AlwaysTrueMapper<T, R> implements Function {
    public static final AlwaysTrueMapper instance = new AlwaysTrueMapper<>();

    @Override
    public Object apply(Object value) {
        return true;
    }
}
