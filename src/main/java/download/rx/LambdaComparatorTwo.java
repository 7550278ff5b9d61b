/*
 * Same shape as LambdaComparator: the function's non-null Number result, cut to an int, decides
 * the order, so 0.7 counts as equal.
 */
package download.rx;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class LambdaComparatorTwo implements Comparator {
    public final Function2 function;

    public final int compare(Object first, Object second) {
        Object result = this.function.invoke(first, second);
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
        return ((Number) result).intValue();
    }

    public LambdaComparatorTwo(Function2 function) {
        this.function = function;
    }
}
