/*
 * Adapts a Kotlin Function1 to an RxJava Consumer by invoking it on each item; the function's
 * return value is discarded.
 */
package app.service;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Consumer;

public final class FunctionConsumer
    implements Consumer
{

    public final Function1 function;

    public FunctionConsumer(Function1 l1)
    {
        function = l1;
    }

    @Override
    public final void accept(Object obj)
    {
        function.invoke(obj);
    }
}
