package download.rx;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

import p3.u.a.p;

/**
 * The function must return a Number, and the sign of its int value decides the order.
 */
public final class LambdaComparator implements Comparator {
    public final p function;

    public final int compare(Object first, Object second) {
        Object result = this.function.invoke(first, second);
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
        return ((Number) result).intValue();
    }

    public LambdaComparator(p function) {
        this.function = function;
    }
}
