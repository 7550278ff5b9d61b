/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer. Accept passes the value on and
 * throws if the function returns null, so the function must give a non-null result.
 */
package download.lambda;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LambdaConsumer implements Consumer {
    public final Function1 function;

    public final void accept(Object value) {
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(value), "invoke(...)");
    }

    public LambdaConsumer(Function1 function) {
        this.function = function;
    }
}
