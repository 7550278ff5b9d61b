/*
 * Passes the Boolean from the directory-clearing step, together with the holiday directory path,
 * to HolidayConfigDownloader.downloadIfNeeded. A true starts the config.json download, and a false
 * yields an error.
 */
package k.a.a.a.a.b.a.holiday;

public final class DownloadConfigMapper implements io.reactivex.functions.Function {
    private final HolidayRepository.HolidayConfigDownloader loader;
    private final String path;

    public DownloadConfigMapper(HolidayRepository.HolidayConfigDownloader holidayConfigDownloader, String str) {
        this.loader = holidayConfigDownloader;
        this.path = str;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return this.loader.downloadIfNeeded(this.path, (Boolean) obj);
    }
}
