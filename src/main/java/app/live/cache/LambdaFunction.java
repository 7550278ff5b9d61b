/*
 * Adapter that lets a Kotlin Function1 serve as an RxJava Function by passing each item to invoke
 * and returning its result.
 */
package app.live.cache;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class LambdaFunction implements Function {
    
    public final Function1 function;

    public LambdaFunction(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        return function.invoke(obj);
    }
}
