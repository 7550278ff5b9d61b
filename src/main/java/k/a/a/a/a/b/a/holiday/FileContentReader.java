/*
 * Reads a File's whole text through HolidayFiles.readFile. It is the first step of
 * loadConfigFromFile and turns config.json into the string that is parsed later.
 */
package k.a.a.a.a.b.a.holiday;

import java.io.File;

public final class FileContentReader implements io.reactivex.functions.Function {
    public static final FileContentReader INSTANCE = new FileContentReader();

    private FileContentReader() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return HolidayFiles.readFile((File) obj);
    }
}
