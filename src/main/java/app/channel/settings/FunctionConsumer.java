package app.channel.settings;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts function to a consumer. The value returned by invoke goes only to p.a and is otherwise
 * discarded.
 */
public final class FunctionConsumer implements Consumer {

    public final l function;

    public FunctionConsumer(l function) {
        this.function = function;
    }

    @Override
    public final void accept(Object t) {
        Object result = this.function.invoke(t);
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
    }
}
