/*
 * Turns each incoming item into a fresh HolidayRepository.EmptyResult and ignores its value. It is
 * applied to each true emitted when an existing config.json is reloaded.
 */
package k.a.a.a.a.b.a.holiday;

public final class BooleanToEmptyResultAlt implements io.reactivex.functions.Function {
    public static final BooleanToEmptyResultAlt INSTANCE = new BooleanToEmptyResultAlt();

    private BooleanToEmptyResultAlt() {
    }

    @Override
    public final Object apply(Object obj) {
        return new HolidayRepository.EmptyResult();
    }
}
