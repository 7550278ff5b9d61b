/*
 * Stateless error consumer, reached through INSTANCE, that logs the throwable's message through
 * Timber under an observeFollowedTopicState prefix and changes no UI.
 */
package app.community.callback;

import app.util.CommonHelpers;
import io.reactivex.functions.Consumer;

public final class FollowedTopicStateErrorConsumer implements Consumer<Throwable> {
    public static final FollowedTopicStateErrorConsumer INSTANCE = new FollowedTopicStateErrorConsumer();

    @Override
    public void accept(Throwable t) {
        String message = "observeFollowedTopicState error : " + t.getMessage();
        timber.log.Timber.e(message, new Object[0]);
    }
}
