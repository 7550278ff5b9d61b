package base.activity.callbacks;

import o3.a.i0.g;
import p3.u.a.l;

public final class LambdaErrorConsumer<T> implements g {
    public final l listener;

    public LambdaErrorConsumer(l listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Object obj) {
        // Every input is cast to Throwable before it reaches the wrapped function.
        Throwable th = (Throwable) obj;
        l function = this.listener;
        p3.u.b.p.a((Object) th, "it");
        function.invoke(th);
    }
}
