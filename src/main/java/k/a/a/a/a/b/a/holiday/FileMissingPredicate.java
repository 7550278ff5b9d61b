/*
 * Keeps only Files that do not exist. loadHolidayConfig uses it to find theme images that have not
 * been downloaded yet.
 */
package k.a.a.a.a.b.a.holiday;

import java.io.File;

public final class FileMissingPredicate implements io.reactivex.functions.Predicate {
    public static final FileMissingPredicate INSTANCE = new FileMissingPredicate();

    private FileMissingPredicate() {
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        return HolidayFiles.isMissing((File) obj);
    }
}
