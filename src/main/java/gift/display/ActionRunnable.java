/*
 * Wraps a Kotlin no-argument function so it can run anywhere a Runnable is expected.
 */
package gift.display;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable implements Runnable {
    public final Function0 $onComplete;

    public ActionRunnable(Function0 onComplete) {
        this.$onComplete = onComplete;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The function's result is discarded, but a null result throws first because it passes
        // through a not-null check.
        Intrinsics.checkExpressionValueIsNotNull(this.$onComplete.invoke(), "invoke(...)");
    }
}
