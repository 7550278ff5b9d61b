package live.replay.ui;

import o3.a.i0.Function;

import p3.u.a.Function1;

/**
 * Lets a Function1 be used where a Function is expected.
 */
public final class ReplayFunctionAdapter implements Function {
    public final Function1 function;

    public ReplayFunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        // The result passes through unchanged.
        return this.function.invoke(value);
    }
}
