/*
 * Stateless mapper, shared through INSTANCE, that turns one Ip response into an Observable of its
 * answers for flatMap.
 */
package k.a.a.a.a.d.ip;

import fm.welvilin.net.ip.Ip;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class IpRetryMapper<T, R> implements Function
{
    public static final IpRetryMapper INSTANCE;

    @Override
    public Object apply(final Object o) {
        Intrinsics.checkParameterIsNotNull((Ip)o, "ip");
        // AnswerFilter passes every answer, so take(1) emits only the first entry of getAnswer().
        // An empty list gives an empty Observable that completes.
        return Observable.fromIterable(((Ip)o).getAnswer()).filter(AnswerFilter.INSTANCE).take(1L);
    }

    static {
        INSTANCE = new IpRetryMapper<>();
    }
}
