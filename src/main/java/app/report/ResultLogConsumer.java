package app.report;

import o3.a.i0.g;

/**
 * Takes the Boolean result of a report pass; other types fail the cast.
 */
public final class ResultLogConsumer<T> implements g {
    public static final ResultLogConsumer INSTANCE = new ResultLogConsumer();

    @Override
    public void accept(Object obj) {
        String message = "result:" + (Boolean) obj;
    }
}
