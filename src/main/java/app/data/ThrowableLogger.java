package app.data;

public final class ThrowableLogger implements o3.a.i0.g {
    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    private ThrowableLogger() {}

    @Override
    public final void accept(Object error) throws Exception {
        // Input must be a Throwable; it goes to logAutoDownloadError unchanged.
        EpisodeDownloadController.logAutoDownloadError((Throwable) error);
    }
}
