/*
 * Turns an ArrayList into an Observable of consecutive lists of at most 20 items, kept in order.
 * For example, 45 items come out as 20, 20 and 5, and a null list fails the check.
 */
package app.report;

import java.util.ArrayList;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class ChunkListFunction<T, R> implements Function {
    public static final ChunkListFunction INSTANCE = new ChunkListFunction();

    @Override
    public Object apply(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        Intrinsics.checkParameterIsNotNull(arrayList, "it");
        return Observable.fromIterable(arrayList).buffer(20);
    }
}
