package app.channel.share;

import o3.a.i0.Consumer;

import p3.u.a.Function1;
import p3.u.b.Intrinsics;

/**
 * Runs the function once per item; its result is not stored.
 */
public final class FunctionResultConsumer implements Consumer {
    public final Function1 function;

    public FunctionResultConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        Intrinsics.a(function.invoke(obj), "invoke(...)");
    }
}
