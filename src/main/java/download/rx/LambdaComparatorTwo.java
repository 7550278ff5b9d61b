package download.rx;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

import p3.u.a.p;

public final class LambdaComparatorTwo implements Comparator {
    public final p function;

    /**
     * A non-Number result throws ClassCastException, and intValue drops the high bits of long
     * results.
     */
    public final int compare(Object first, Object second) {
        Object result = this.function.invoke(first, second);
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
        return ((Number) result).intValue();
    }

    public LambdaComparatorTwo(p function) {
        this.function = function;
    }
}
