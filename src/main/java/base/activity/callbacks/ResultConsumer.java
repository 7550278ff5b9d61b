package base.activity.callbacks;

import o3.a.i0.g;
import p3.u.a.l;

public final class ResultConsumer implements g {
    public final l function;

    public ResultConsumer(l function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        // The wrapped function's return value is passed to p3.u.b.p.a, then dropped.
        p3.u.b.p.a(this.function.invoke(obj), "invoke(...)");
    }
}
