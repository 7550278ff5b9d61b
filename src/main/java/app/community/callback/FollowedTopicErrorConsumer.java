/*
 * Stateless error handler, shared through INSTANCE, that only logs the throwable's message through
 * Timber under an observeFollowedTopicState prefix.
 */
package app.community.callback;

import app.util.CommonHelpers;
import io.reactivex.functions.Consumer;

public final class FollowedTopicErrorConsumer<T> implements Consumer<Throwable> {
    public static final FollowedTopicErrorConsumer INSTANCE = new FollowedTopicErrorConsumer();

    @Override
    public void accept(Throwable t) {
        String message = "observeFollowedTopicState error: " + t.getMessage();
        timber.log.Timber.e(message, new Object[0]);
    }
}
