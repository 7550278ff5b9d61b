/*
 * Observable source that fails at once with the parse-error Throwable. loadConfigFromCache returns
 * it when the config text parses to null or to an empty map.
 */
package k.a.a.a.a.b.a.holiday;

public final class ParseErrorEmitter implements io.reactivex.ObservableOnSubscribe {
    public static final ParseErrorEmitter INSTANCE = new ParseErrorEmitter();

    private ParseErrorEmitter() {
    }

    public final void a(io.reactivex.ObservableEmitter tVar) throws Exception {
        HolidayFiles.emitParseError(tVar);
    }

    /** ObservableOnSubscribe's method: runs a. */
    @Override
    public void subscribe(io.reactivex.ObservableEmitter tVar) throws Exception {
        a(tVar);
    }
}
