/*
 * FilenameFilter that ignores the directory and accepts a name whenever it contains sj; for
 * example, a.sj passes and a.log does not.
 */
package app.sync;

import java.io.File;
import java.io.FilenameFilter;

import kotlin.jvm.internal.Intrinsics;

public final class SyncJournalFilter implements FilenameFilter {
    public static final SyncJournalFilter INSTANCE = new SyncJournalFilter();

    @Override
    public final boolean accept(File file, String str) {
        Intrinsics.checkExpressionValueIsNotNull(str, "name");
        return str.contains("sj");
    }
}
