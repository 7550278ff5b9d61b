/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer: accept(value) calls the function
 * with that value and drops whatever it returns.
 */
package app.action;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class FunctionConsumer implements Consumer {
    public final Function1 function;

    public FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        this.function.invoke(value);
    }
}
