/*
 * Turns any incoming item into a fresh HolidayRepository.EmptyResult and ignores its value. The
 * delete-directory branch of HolidayConfigDownloader.call uses it.
 */
package k.a.a.a.a.b.a.holiday;

public final class BooleanToEmptyResult implements io.reactivex.functions.Function {
    public static final BooleanToEmptyResult INSTANCE = new BooleanToEmptyResult();

    private BooleanToEmptyResult() {
    }

    @Override
    public final Object apply(Object obj) {
        return new HolidayRepository.EmptyResult();
    }
}
