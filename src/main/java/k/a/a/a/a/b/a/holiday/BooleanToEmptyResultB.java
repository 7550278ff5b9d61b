/*
 * Turns each incoming item into a fresh HolidayRepository.EmptyResult and ignores its value. It is
 * applied after config.json has been downloaded and then loaded.
 */
package k.a.a.a.a.b.a.holiday;

public final class BooleanToEmptyResultB implements io.reactivex.functions.Function {
    public static final BooleanToEmptyResultB INSTANCE = new BooleanToEmptyResultB();

    private BooleanToEmptyResultB() {
    }

    @Override
    public final Object apply(Object obj) {
        return new HolidayRepository.EmptyResult();
    }
}
