/*
 * Shared stateless error consumer that casts the received item to Throwable and hands it to the
 * static AppLifecycle.logAllValidEpisodeError, so one instance serves every subscriber.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class AllValidEpisodeErrorConsumer implements Consumer {
    public static final AllValidEpisodeErrorConsumer INSTANCE = new AllValidEpisodeErrorConsumer();

    private AllValidEpisodeErrorConsumer() {
    }

    @Override
    public final void accept(Object o) throws Exception {
        AppLifecycle.logAllValidEpisodeError((Throwable) o);
    }
}
