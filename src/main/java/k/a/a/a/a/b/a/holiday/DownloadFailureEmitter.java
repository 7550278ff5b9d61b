/*
 * Observable source that fails at once with the download-failure Throwable.
 * HolidayFiles.downloadImages returns it when an image name resolves outside the holiday directory
 * or a download fails.
 */
package k.a.a.a.a.b.a.holiday;

public final class DownloadFailureEmitter implements io.reactivex.ObservableOnSubscribe {
    public static final DownloadFailureEmitter INSTANCE = new DownloadFailureEmitter();

    private DownloadFailureEmitter() {
    }

    public final void a(io.reactivex.ObservableEmitter tVar) throws Exception {
        HolidayFiles.emitDownloadFailure(tVar);
    }

    /** ObservableOnSubscribe's method: runs a. */
    @Override
    public void subscribe(io.reactivex.ObservableEmitter tVar) throws Exception {
        a(tVar);
    }
}
