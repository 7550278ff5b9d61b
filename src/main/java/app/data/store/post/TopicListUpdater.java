/*
 * Mapping function over batch actions that updates FollowedTopicState; item-level changes go to a
 * TopicUpdater, which receives the batch so it can see the action code.
 */
package app.data.store.post;

import app.data.prefs.BatchBuffer;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class TopicListUpdater<T, R> implements Function<BatchBuffer.BatchAction, Object> {

    public final TopicActions reducer;
    public final FollowedTopicState topicState;

    public TopicListUpdater(TopicActions reducer, FollowedTopicState topicState) {

        this.reducer = reducer;
        this.topicState = topicState;
    }

    @Override
    public final Object apply(BatchBuffer.BatchAction it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        Observable result;
        // Action 5 empties the followed topics instead of applying the batch items
        if (it.action == 5) {
            // The clearing happens inside apply itself, not on subscription, and the returned
            // empty stream emits nothing.
            topicState.list.clear();
            result = Observable.empty();
            Intrinsics.checkExpressionValueIsNotNull(result, "Observable.empty()");
        } else {
            // Nothing in the list changes until a subscriber consumes this stream.
            result = Observable.fromIterable(it.data).doOnNext(new TopicUpdater<>(it, topicState));
            Intrinsics.checkExpressionValueIsNotNull(result, "Observable.fromIterable(\u2026  }\n                    }");
        }
        return result;
    }
}
