/*
 * Stateless RxJava predicate for Answer items, shared through INSTANCE. IpRetryMapper uses it to
 * filter an Ip's answers.
 */
package k.a.a.a.a.d.ip;

import fm.welvilin.net.ip.Answer;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class AnswerFilter<T> implements Predicate
{
    public static final AnswerFilter INSTANCE;

    @Override
    public boolean test(final Object o) {
        Intrinsics.checkParameterIsNotNull((Answer)o, "it");
        // Every non-null Answer passes. A null one makes the Kotlin intrinsic throw instead.
        return true;
    }

    static {
        INSTANCE = new AnswerFilter<>();
    }
}
