/*
 * Emits true if nothing exists at the path; otherwise it deletes the path and emits the
 * FileUtils.delete result. It runs before each config download.
 */
package k.a.a.a.a.b.a.holiday;

public final class FileExistsChecker implements io.reactivex.functions.Function {
    public static final FileExistsChecker INSTANCE = new FileExistsChecker();

    private FileExistsChecker() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return HolidayRepository.HolidayConfigDownloader.checkFileExists((String) obj);
    }
}
