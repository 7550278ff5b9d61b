package k.a.a.a.a.b.a.holiday;

public final class DownloadFailureEmitter implements io.reactivex.ObservableOnSubscribe {
    public static final DownloadFailureEmitter INSTANCE = new DownloadFailureEmitter();

    private DownloadFailureEmitter() {
    }

    /**
     * Fails the stream with a fixed "download file faild" Throwable.
     */
    @Override
    public final void a(io.reactivex.ObservableEmitter tVar) throws Exception {
        HolidayFiles.emitDownloadFailure(tVar);
    }
}
