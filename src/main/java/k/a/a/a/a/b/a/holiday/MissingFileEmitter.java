package k.a.a.a.a.b.a.holiday;

public final class MissingFileEmitter implements o3.a.u {
    public static final MissingFileEmitter INSTANCE = new MissingFileEmitter();

    private MissingFileEmitter() {
    }

    /**
     * Fails the stream with a fixed "file is null or not exists" Throwable.
     */
    @Override
    public final void a(o3.a.t tVar) throws Exception {
        HolidayFiles.emitMissingFile(tVar);
    }
}
