package k.a.a.a.a.b.a.holiday;

public final class DownloadErrorEmitter implements o3.a.u {
    public static final DownloadErrorEmitter INSTANCE = new DownloadErrorEmitter();

    private DownloadErrorEmitter() {
    }

    /**
     * Fails the stream with a fixed "download holiday config error" Throwable.
     */
    @Override
    public final void a(o3.a.t tVar) throws Exception {
        HolidayRepository.HolidayConfigDownloader.emitDownloadError(tVar);
    }
}
