package download.lambda;

import o3.a.i0.g;

import p3.u.a.l;
import p3.u.b.p;

/**
 * Passes each accepted value to the function and drops its result.
 */
public final class LambdaConsumer implements g {
    public final l function;

    public final void accept(Object value) {
        p.a(this.function.invoke(value), "invoke(...)");
    }

    public LambdaConsumer(l function) {
        this.function = function;
    }
}
