/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer. It invokes the function on every
 * value and throws if the function returns null.
 */
package app.wallet.dialog;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class InvokeConsumerAlt implements Consumer {
    public final Function1 function;

    public InvokeConsumerAlt(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(obj), "invoke(...)");
    }
}
