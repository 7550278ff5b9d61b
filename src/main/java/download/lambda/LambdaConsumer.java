package download.lambda;

import io.reactivex.functions.Consumer;

import p3.u.a.l;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes each accepted value to the function and drops its result.
 */
public final class LambdaConsumer implements Consumer {
    public final l function;

    public final void accept(Object value) {
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(value), "invoke(...)");
    }

    public LambdaConsumer(l function) {
        this.function = function;
    }
}
