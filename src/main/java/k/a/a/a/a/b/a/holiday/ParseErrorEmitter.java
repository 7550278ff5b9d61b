package k.a.a.a.a.b.a.holiday;

public final class ParseErrorEmitter implements io.reactivex.ObservableOnSubscribe {
    public static final ParseErrorEmitter INSTANCE = new ParseErrorEmitter();

    private ParseErrorEmitter() {
    }

    /**
     * Fails the stream with a fixed "parse config error or null" Throwable.
     */
    @Override
    public final void a(io.reactivex.ObservableEmitter tVar) throws Exception {
        HolidayFiles.emitParseError(tVar);
    }
}
