/*
 * Wraps a path string in a File without touching the disk, so that loadHolidayConfig can test each
 * expected image for existence.
 */
package k.a.a.a.a.b.a.holiday;

public final class PathToFileMapper implements io.reactivex.functions.Function {
    public static final PathToFileMapper INSTANCE = new PathToFileMapper();

    private PathToFileMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return HolidayFiles.toFile((String) obj);
    }
}
