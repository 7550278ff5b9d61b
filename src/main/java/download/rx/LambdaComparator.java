/*
 * Comparator backed by a Kotlin two-argument function whose result must be a non-null Number. The
 * number's int value is the comparison result, so -1 orders first before second, and a Double such
 * as 0.7 becomes 0, meaning equal.
 */
package download.rx;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class LambdaComparator implements Comparator {
    public final Function2 function;

    public final int compare(Object first, Object second) {
        Object result = this.function.invoke(first, second);
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
        return ((Number) result).intValue();
    }

    public LambdaComparator(Function2 function) {
        this.function = function;
    }
}
