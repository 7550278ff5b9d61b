/*
 * Shared predicate that passes a BatchBuffer only when isNotEmpty returns true, so empty batches
 * stop here; a null buffer throws instead.
 */
package app.channel.settings;

import app.data.prefs.BatchBuffer;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class ValidItemFilter<T> implements Predicate<BatchBuffer> {

    public static final ValidItemFilter INSTANCE = new ValidItemFilter();

    @Override
    public boolean test(BatchBuffer it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.isNotEmpty();
    }
}
