/*
 * Stateless RxJava predicate for Ip items, shared through INSTANCE.
 */
package k.a.a.a.a.d.ip;

import fm.welvilin.net.ip.Ip;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class RejectAllFilter<T> implements Predicate
{
    public static final RejectAllFilter INSTANCE;

    @Override
    public boolean test(final Object o) {
        Intrinsics.checkParameterIsNotNull((Ip)o, "it");
        // Every non-null Ip fails the test, so used as a filter it drops every item. A null Ip
        // throws from the intrinsic check.
        return false;
    }

    static {
        INSTANCE = new RejectAllFilter<>();
    }
}
