package k.a.a.a.a.b.a.holiday;

public final class DownloadFailureEmitter implements o3.a.u {
    public static final DownloadFailureEmitter INSTANCE = new DownloadFailureEmitter();

    private DownloadFailureEmitter() {
    }

    /**
     * Fails the stream with a fixed "download file faild" Throwable.
     */
    @Override
    public final void a(o3.a.t tVar) throws Exception {
        HolidayFiles.emitDownloadFailure(tVar);
    }
}
