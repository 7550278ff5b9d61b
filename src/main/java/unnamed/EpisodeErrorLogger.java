/*
 * RxJava Consumer for error values, with two shared instances. Type 0, named episodeNoOp, logs the
 * Throwable as a warning through Timber; type 1, named episodeLogger, discards it.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class EpisodeErrorLogger<T> implements Consumer {
    public static final EpisodeErrorLogger episodeNoOp = new EpisodeErrorLogger(0);
    public static final EpisodeErrorLogger episodeLogger = new EpisodeErrorLogger(1);
    // Selects whether the error is logged or ignored
    public final int type;

    public EpisodeErrorLogger(int i) {
        this.type = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                // The value is cast to Throwable, so only errors may reach this consumer.
                timber.log.Timber.w((Throwable) obj, "observeEpisode error!", new Object[0]);
                return;
            case 1:
                return;
            default:
                throw null;
        }
    }
}
