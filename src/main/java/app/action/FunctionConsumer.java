package app.action;

import o3.a.i0.g;

import p3.u.a.l;

public final class FunctionConsumer implements g {
    public final l function;

    public FunctionConsumer(l function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        // Each value is passed to function unchanged, and any result is discarded.
        this.function.invoke(value);
    }
}
