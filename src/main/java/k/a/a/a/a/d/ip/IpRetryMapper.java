package k.a.a.a.a.d.ip;

import client.core.net.ip.IpResponse;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless mapper shared through INSTANCE; apply expects an IpResponse, else ClassCastException.
 */
public final class IpRetryMapper<T, R> implements Function
{
    public static final IpRetryMapper INSTANCE;

    @Override
    public Object apply(final Object o) {
        Intrinsics.checkParameterIsNotNull((IpResponse)o, "ip");
        return Observable.a((Iterable)null).a(AnswerFilter.INSTANCE).c(1L);
    }

    static {
        INSTANCE = new IpRetryMapper<>();
    }
}
