package app.channel.settings;

import app.data.prefs.BatchBuffer;

import o3.a.i0.j;

import p3.u.b.p;

public final class ValidItemFilter<T> implements j<BatchBuffer> {

    public static final ValidItemFilter INSTANCE = new ValidItemFilter();

    /**
     * Lets through only batches that are not empty.
     */
    @Override
    public boolean test(BatchBuffer it) {
        p.d(it, "it");
        return it.isNotEmpty();
    }
}
