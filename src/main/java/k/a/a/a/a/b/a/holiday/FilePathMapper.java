/*
 * Maps a File to its absolute path string. loadHolidayConfig uses it to turn the missing-image
 * Files back into paths for its list.
 */
package k.a.a.a.a.b.a.holiday;

import java.io.File;

public final class FilePathMapper implements io.reactivex.functions.Function {
    public static final FilePathMapper INSTANCE = new FilePathMapper();

    private FilePathMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return HolidayFiles.toAbsolutePath((File) obj);
    }
}
