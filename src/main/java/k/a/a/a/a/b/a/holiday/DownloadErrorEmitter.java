/*
 * Observable source that fails at once with the "download holiday config error" Throwable.
 * HolidayConfigDownloader.loadFromPath returns it when it is given an empty path.
 */
package k.a.a.a.a.b.a.holiday;

public final class DownloadErrorEmitter implements io.reactivex.ObservableOnSubscribe {
    public static final DownloadErrorEmitter INSTANCE = new DownloadErrorEmitter();

    private DownloadErrorEmitter() {
    }

    public final void a(io.reactivex.ObservableEmitter tVar) throws Exception {
        HolidayRepository.HolidayConfigDownloader.emitDownloadError(tVar);
    }

    /** ObservableOnSubscribe's method: runs a. */
    @Override
    public void subscribe(io.reactivex.ObservableEmitter tVar) throws Exception {
        a(tVar);
    }
}
