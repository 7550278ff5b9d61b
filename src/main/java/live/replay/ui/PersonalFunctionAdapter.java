/*
 * Wraps a Kotlin one-argument function as an RxJava Function, passing each value to invoke and
 * returning its result unchanged.
 */
package live.replay.ui;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class PersonalFunctionAdapter implements Function {
    public final Function1 function;

    public PersonalFunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        return this.function.invoke(value);
    }
}
