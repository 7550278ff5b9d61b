/*
 * Runnable wrapper that invokes a Kotlin Function0. A null result makes the intrinsic check throw.
 */
package k.a.a.a.a.d.ip.download;

import kotlin.jvm.internal.Intrinsics;

public final class FunctionRunnable implements Runnable
{
    public final kotlin.jvm.functions.Function0 function;

    public FunctionRunnable(final kotlin.jvm.functions.Function0 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(), "invoke(...)");
    }
}
