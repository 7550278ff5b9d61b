/*
 * Runnable adapter that runs a Kotlin block. The block's result must be non-null, or the
 * Intrinsics check throws right after invoking it.
 */
package live.manager.provider;

import kotlin.jvm.internal.Intrinsics;

public final class DeferredRunnable implements Runnable {
    public final kotlin.jvm.functions.Function0 $block;

    public DeferredRunnable(kotlin.jvm.functions.Function0 block) {
        this.$block = block;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Intrinsics.checkExpressionValueIsNotNull(this.$block.invoke(), "invoke(...)");
    }
}
