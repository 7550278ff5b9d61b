/*
 * Stateless RxJava consumer that passes each Throwable to
 * EpisodeDownloadController.logAutoDownloadError; its single INSTANCE is shared.
 */
package app.data;

public final class ThrowableLogger implements io.reactivex.functions.Consumer {
    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    private ThrowableLogger() {}

    @Override
    public final void accept(Object error) throws Exception {
        EpisodeDownloadController.logAutoDownloadError((Throwable) error);
    }
}
