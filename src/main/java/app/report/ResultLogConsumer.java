/*
 * Shared consumer for Boolean results; it casts each value and prefixes it with result: in a local
 * string.
 */
package app.report;

import io.reactivex.functions.Consumer;

public final class ResultLogConsumer<T> implements Consumer {
    public static final ResultLogConsumer INSTANCE = new ResultLogConsumer();

    @Override
    public void accept(Object obj) {
        String message = "result:" + (Boolean) obj;
    }
}
