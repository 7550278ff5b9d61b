/*
 * accept passes each value to the wrapped object's invoke and hands the result, labelled
 * "invoke(...)", to p.a.
 */
package app.channel.settings;

import o3.a.i0.g;

import p3.u.a.l;
import p3.u.b.p;

public final class FunctionConsumer implements g {

    public final l function;

    public FunctionConsumer(l function) {
        this.function = function;
    }

    @Override
    public final void accept(Object t) {
        Object result = this.function.invoke(t);
        p.a(result, "invoke(...)");
    }
}
