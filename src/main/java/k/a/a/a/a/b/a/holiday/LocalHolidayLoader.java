/*
 * Casts each item from the config download to a String path and hands it to
 * HolidayConfigDownloader.loadFromPath, which parses that file and downloads its images.
 */
package k.a.a.a.a.b.a.holiday;

public final class LocalHolidayLoader implements io.reactivex.functions.Function {
    private final HolidayRepository.HolidayConfigDownloader loader;

    public LocalHolidayLoader(HolidayRepository.HolidayConfigDownloader holidayConfigDownloader) {
        this.loader = holidayConfigDownloader;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return this.loader.loadFromPath((String) obj);
    }
}
