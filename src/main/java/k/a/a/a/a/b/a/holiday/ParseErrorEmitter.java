package k.a.a.a.a.b.a.holiday;

public final class ParseErrorEmitter implements o3.a.u {
    public static final ParseErrorEmitter INSTANCE = new ParseErrorEmitter();

    private ParseErrorEmitter() {
    }

    /**
     * Fails the stream with a fixed "parse config error or null" Throwable.
     */
    @Override
    public final void a(o3.a.t tVar) throws Exception {
        HolidayFiles.emitParseError(tVar);
    }
}
