package k.a.a.a.a.a.n.quaberia.draft;

import p3.u.a.Function1;
import p3.u.b.Intrinsics;

import o3.a.i0.Consumer;

/**
 * Adapts a Function1 to a Consumer by invoking it on each value; the result is not returned.
 */
public final class FunctionConsumer implements Consumer {
    public final Function1 function;

    public FunctionConsumer(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        Intrinsics.a(this.function.invoke(obj), "invoke(...)");
    }
}
