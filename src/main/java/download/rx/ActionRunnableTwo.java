/*
 * Works like ActionRunnable: a Runnable that invokes the wrapped function and throws if its result
 * is null.
 */
package download.rx;

import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnableTwo implements Runnable {
    public final kotlin.jvm.functions.Function0 action;

    public ActionRunnableTwo(kotlin.jvm.functions.Function0 action) {
        this.action = action;
    }

    public final void run() {
        Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(), "invoke(...)");
    }
}
