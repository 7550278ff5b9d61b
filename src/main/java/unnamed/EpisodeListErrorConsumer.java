/*
 * Error Consumer with three preset instances, each logging a Throwable through Timber in a
 * different form. LIST_0 logs the throwable alone, LIST_1 logs only its message after the
 * observeNewReleaseEpisodes error: prefix, and LIST_2 logs the throwable with a fixed episode list
 * load error message.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class EpisodeListErrorConsumer<T> implements Consumer {
    public static final EpisodeListErrorConsumer LIST_0 = new EpisodeListErrorConsumer<>(0);
    public static final EpisodeListErrorConsumer LIST_1 = new EpisodeListErrorConsumer<>(1);
    public static final EpisodeListErrorConsumer LIST_2 = new EpisodeListErrorConsumer<>(2);

    public final int mode;

    public EpisodeListErrorConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object o) {
        switch (this.mode) {
            case 0: {
                Throwable it = (Throwable) o;
                timber.log.Timber.e(it);
                break;
            }
            case 1: {
                // No stack trace is logged. Because the argument array is empty, Timber does not
                // apply String.format, so a % in the exception message is printed as it is.
                String message = "observeNewReleaseEpisodes error: " + ((Throwable) o).getMessage();
                Object[] objArr = new Object[0];
                timber.log.Timber.e(message, objArr);
                break;
            }
            case 2: {
                Throwable it = (Throwable) o;
                timber.log.Timber.e(it, "episode list load error", new Object[0]);
                break;
            }
            default:
                // Any mode outside 0 to 2 throws NullPointerException.
                throw null;
        }
    }
}
