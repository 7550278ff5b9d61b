/*
 * Error consumer that logs the throwable's message through Timber at error level, after a fixed
 * prefix.
 */
package app.data.store.post;

import io.reactivex.functions.Consumer;

public final class LogErrorConsumer<T> implements Consumer<Throwable> {
    public static final LogErrorConsumer INSTANCE = new LogErrorConsumer();

    @Override
    public final void accept(Throwable th) {
        // Only the message text is logged; the throwable itself is not passed to Timber.
        timber.log.Timber.e("getNeedSyncFollowedTopic error : " + th.getMessage(), new Object[0]);
    }
}
