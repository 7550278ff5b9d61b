/*
 * Observable source that fails at once with the "file is null or not exists" Throwable.
 * loadConfigFromFile returns it when the config File is null or absent, which ends that chain with
 * an error.
 */
package k.a.a.a.a.b.a.holiday;

public final class MissingFileEmitter implements io.reactivex.ObservableOnSubscribe {
    public static final MissingFileEmitter INSTANCE = new MissingFileEmitter();

    private MissingFileEmitter() {
    }

    public final void a(io.reactivex.ObservableEmitter tVar) throws Exception {
        HolidayFiles.emitMissingFile(tVar);
    }

    /** ObservableOnSubscribe's method: runs a. */
    @Override
    public void subscribe(io.reactivex.ObservableEmitter tVar) throws Exception {
        a(tVar);
    }
}
