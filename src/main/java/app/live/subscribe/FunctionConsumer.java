package app.live.subscribe;

import p3.u.a.l;

import o3.a.i0.g;

import p3.u.b.p;

public final class FunctionConsumer implements g<Object> {
    public final l $function;

    public FunctionConsumer(l lVar) {
        this.$function = lVar;
    }

    public final void accept(Object obj) {
        // Forwards each item to the wrapped function; its return value is otherwise dropped.
        p.a(this.$function.invoke(obj), "invoke(...)");
    }
}
