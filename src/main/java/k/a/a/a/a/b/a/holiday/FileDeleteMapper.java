/*
 * Deletes whatever is at the given path and emits the Boolean from FileUtils.delete. It runs when
 * the configured URL is empty.
 */
package k.a.a.a.a.b.a.holiday;

public final class FileDeleteMapper implements io.reactivex.functions.Function {
    public static final FileDeleteMapper INSTANCE = new FileDeleteMapper();

    private FileDeleteMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return HolidayRepository.HolidayConfigDownloader.checkFileDeleted((String) obj);
    }
}
