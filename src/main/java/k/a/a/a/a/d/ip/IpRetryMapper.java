package k.a.a.a.a.d.ip;

import client.core.net.ip.IpResponse;

import o3.a.i0.i;
import o3.a.s;

import p3.u.b.p;

/**
 * Stateless mapper shared through INSTANCE; apply expects an IpResponse, else ClassCastException.
 */
public final class IpRetryMapper<T, R> implements i
{
    public static final IpRetryMapper INSTANCE;

    @Override
    public Object apply(final Object o) {
        p.d((IpResponse)o, "ip");
        return s.a((Iterable)null).a(AnswerFilter.INSTANCE).c(1L);
    }

    static {
        INSTANCE = new IpRetryMapper<>();
    }
}
