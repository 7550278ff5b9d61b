/*
 * Adapts a Kotlin no-argument function to an RxJava Action: run() invokes the stored function and
 * discards its result.
 */
package base.activity.callbacks;

public final class ActionRunnable implements io.reactivex.functions.Action {
    public final kotlin.jvm.functions.Function0 action;

    public ActionRunnable(kotlin.jvm.functions.Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        this.action.invoke();
    }
}
