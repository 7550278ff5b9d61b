package app.report;

import java.util.ArrayList;

import o3.a.i0.i;
import o3.a.s;

import p3.u.b.p;

public final class ChunkListFunction<T, R> implements i {
    public static final ChunkListFunction INSTANCE = new ChunkListFunction();

    @Override
    public Object apply(Object obj) {
        // Input must be an ArrayList; 20 is the only size setting in this step.
        ArrayList arrayList = (ArrayList) obj;
        p.d(arrayList, "it");
        return s.a(arrayList).a(20);
    }
}
