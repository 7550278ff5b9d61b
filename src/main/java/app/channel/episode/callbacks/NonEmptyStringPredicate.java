/*
 * Shared stateless predicate that rejects empty strings.
 */
package app.channel.episode.callbacks;

import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

public final class NonEmptyStringPredicate<T> implements io.reactivex.functions.Predicate {
    public static final NonEmptyStringPredicate instance = new NonEmptyStringPredicate();

    @Override
    public final boolean test(Object t) {
        String it = (String) t;

        // A null string makes this Kotlin parameter check throw instead of returning false.
        Intrinsics.checkParameterIsNotNull(it, "it");

        return !TextUtils.isEmpty(it);
    }
}
