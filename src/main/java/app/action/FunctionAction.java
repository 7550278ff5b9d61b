/*
 * Adapts a Kotlin no-argument function to an RxJava Action: run() invokes it and discards the
 * result.
 */
package app.action;

public final class FunctionAction implements io.reactivex.functions.Action {
    public final kotlin.jvm.functions.Function0 action;

    public FunctionAction(kotlin.jvm.functions.Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        this.action.invoke();
    }
}
