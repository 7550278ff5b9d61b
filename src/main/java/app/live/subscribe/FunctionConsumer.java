/*
 * Adapts a Kotlin Function1 to an RxJava Consumer, so each emitted item is passed to the function.
 */
package app.live.subscribe;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class FunctionConsumer implements Consumer<Object> {
    public final Function1 $function;

    public FunctionConsumer(Function1 lVar) {
        this.$function = lVar;
    }

    public final void accept(Object obj) {
        // The function's result is thrown away after a non-null check, and a null result throws.
        Intrinsics.checkExpressionValueIsNotNull(this.$function.invoke(obj), "invoke(...)");
    }
}
