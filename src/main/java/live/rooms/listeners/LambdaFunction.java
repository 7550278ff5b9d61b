/*
 * Adapts a Kotlin Function1 to RxJava's Function, so apply forwards its argument to invoke and
 * returns the result.
 */
package live.rooms.listeners;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class LambdaFunction implements Function {
    public final Function1 function;

    public LambdaFunction(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final Object apply(Object obj) {
        return this.function.invoke(obj);
    }
}
