/*
 * Lets an RxJava stream feed items to a wrapped Kotlin function; accept invokes it, fails the
 * Kotlin null check if the function returns null, and keeps no result.
 */
package app.channel.share;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionResultHandler implements Consumer {
    public final Function1 function;

    public FunctionResultHandler(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        Intrinsics.checkExpressionValueIsNotNull(function.invoke(obj), "invoke(...)");
    }
}
