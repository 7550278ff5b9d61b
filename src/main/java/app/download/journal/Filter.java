package app.download.journal;

import java.io.File;
import java.io.FilenameFilter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Holds no state, so the single INSTANCE can be shared as DownloadJournal.FILTER.
 */
public final class Filter implements FilenameFilter {
    public static final Filter INSTANCE = new Filter();

    @Override
    public final boolean accept(File file, String name) {
        Intrinsics.checkExpressionValueIsNotNull(name, "name");
        return StringsKt.contains$default((CharSequence) name, (CharSequence) "dj", false, 2, null);
    }
}
