package live.rooms.listeners;

import o3.a.i0.i;

import p3.u.a.l;

/**
 * Adapts a function object to the i interface by forwarding apply to invoke.
 */
public final class LambdaFunction implements i {
    public final l function;

    public LambdaFunction(l function1) {
        this.function = function1;
    }

    @Override
    public final Object apply(Object obj) {
        return this.function.invoke(obj);
    }
}
