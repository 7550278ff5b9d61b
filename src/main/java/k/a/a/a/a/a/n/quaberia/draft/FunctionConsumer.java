/*
 * Adapts a Kotlin Function1 to an RxJava Consumer: each item is passed to the function, and a null
 * return makes the Kotlin null check throw IllegalStateException.
 */
package k.a.a.a.a.a.n.quaberia.draft;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

public final class FunctionConsumer implements Consumer {
    public final Function1 function;

    public FunctionConsumer(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(obj), "invoke(...)");
    }
}
