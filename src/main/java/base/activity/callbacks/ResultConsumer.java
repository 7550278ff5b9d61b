package base.activity.callbacks;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class ResultConsumer implements Consumer {
    public final Function1 function;

    public ResultConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        // The wrapped function's return value is passed to kotlin.jvm.internal.Intrinsics.a, then dropped.
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(obj), "invoke(...)");
    }
}
