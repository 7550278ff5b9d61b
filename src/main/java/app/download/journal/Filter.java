/*
 * Accepts a file name by passing it with the "dj" journal suffix to k_2.a; INSTANCE is the single
 * shared filter.
 */
package app.download.journal;

import java.io.File;
import java.io.FilenameFilter;

import p3.u.b.Intrinsics;
import p3.z.k_2;

public final class Filter implements FilenameFilter {
    public static final Filter INSTANCE = new Filter();

    @Override
    public final boolean accept(File file, String name) {
        Intrinsics.a(name, "name");
        return k_2.a((CharSequence) name, (CharSequence) "dj", false, 2);
    }
}
