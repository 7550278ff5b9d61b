/*
 * Runs a Kotlin no-argument function as a Runnable. Run throws IllegalStateException if the
 * function returns null.
 */
package download.rx;

import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable implements Runnable {
    public final kotlin.jvm.functions.Function0 action;

    public ActionRunnable(kotlin.jvm.functions.Function0 action) {
        this.action = action;
    }

    public final void run() {
        Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(), "invoke(...)");
    }
}
