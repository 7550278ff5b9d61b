/*
 * Adapts a Kotlin one-argument function to RxJava's Function by forwarding each value to invoke
 * and returning its result.
 */
package live.replay.ui;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ReplayFunctionAdapter implements Function {
    public final Function1 function;

    public ReplayFunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        return this.function.invoke(value);
    }
}
