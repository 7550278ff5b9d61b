package k.a.a.a.a.d.ip;

import client.core.net.ip.IpResponse;

import o3.a.i0.j;

import p3.u.b.p;

/**
 * Stateless predicate shared through INSTANCE; test expects an IpResponse argument.
 */
public final class RejectAllFilter<T> implements j
{
    public static final RejectAllFilter INSTANCE;

    @Override
    public boolean test(final Object o) {
        p.d((IpResponse)o, "it");
        return false;
    }

    static {
        INSTANCE = new RejectAllFilter<>();
    }
}
