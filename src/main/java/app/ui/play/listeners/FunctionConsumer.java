/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer: each item goes to the function and
 * its result is dropped.
 */
package app.ui.play.listeners;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class FunctionConsumer implements Consumer {
    public final Function1 function;
    public FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object t) {
        function.invoke(t);
    }
}
