/*
 * Logs a followed-topic-state stream error at error level via Timber, prefixing its message; only
 * the message is logged, not the throwable, so no stack trace is kept.
 */
package app.search.listener.post;

import app.util.CommonHelpers;

import timber.log.Timber;

import io.reactivex.functions.Consumer;

public final class TopicStateErrorConsumer<T> implements Consumer<Throwable> {

    public static final TopicStateErrorConsumer instance = new TopicStateErrorConsumer();

    @Override
    public void accept(Throwable it) {
        String errorMsg = "observeFollowedTopicState error : " + it.getMessage();
        Timber.e(errorMsg, new Object[0]);
    }
}
