/*
 * Adapts a Kotlin no-argument function to an RxJava Action. Run invokes the function and throws
 * IllegalStateException if it returns null, so the function must return a non-null value such as
 * Unit.
 */
package download.lambda;

import kotlin.jvm.internal.Intrinsics;

public final class CompletableAction implements io.reactivex.functions.Action {
    public final kotlin.jvm.functions.Function0 action;

    public final void run() {
        Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(), "invoke(...)");
    }

    public CompletableAction(kotlin.jvm.functions.Function0 action) {
        this.action = action;
    }
}
