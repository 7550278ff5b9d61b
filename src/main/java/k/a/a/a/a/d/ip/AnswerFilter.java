package k.a.a.a.a.d.ip;

import client.core.net.ip.Answer;

import o3.a.i0.j;

import p3.u.b.p;

/**
 * Stateless predicate shared through INSTANCE; test expects an Answer argument.
 */
public final class AnswerFilter<T> implements j
{
    public static final AnswerFilter INSTANCE;

    @Override
    public boolean test(final Object o) {
        p.d((Answer)o, "it");
        return false;
    }

    static {
        INSTANCE = new AnswerFilter<>();
    }
}
