/*
 * Lets a Kotlin one-argument function serve as an RxJava error consumer. Each accepted Throwable
 * is null-checked and then passed to the listener.
 */
package base.activity.callbacks;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class LambdaErrorConsumer<T> implements Consumer {
    public final Function1 listener;

    public LambdaErrorConsumer(Function1 listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        Function1 function = this.listener;
        // Kotlin's intrinsic check throws when th is null, so the listener never receives null.
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) th, "it");
        function.invoke(th);
    }
}
