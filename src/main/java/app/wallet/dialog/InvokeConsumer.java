/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer. Each accepted value is passed to
 * the function, and a null return throws an exception.
 */
package app.wallet.dialog;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class InvokeConsumer implements Consumer {
    public final Function1 function;

    public InvokeConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object t) {
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(t), "invoke(...)");
    }
}
