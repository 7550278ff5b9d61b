/*
 * Keeps the followed topics state; its one handled event, UpdateTopicsAction, starts an update
 * stream and republishes the current state at once. Handling is synchronized on the instance.
 */
package app.store.reducers;

import app.data.store.post.FollowedTopicState;
import app.data.store.post.IgnoreEntityConsumer;
import app.data.store.post.IgnoreErrorConsumer;
import app.data.store.post.TopicActions;
import app.data.store.post.TopicListUpdater;
import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class SyncStateReducer extends Subject<FollowedTopicState, TopicActions> {

    public SyncStateReducer(FollowedTopicState state, TopicActions key) {
        super(state, key);
    }

    @Override
    public void handle(Event message) {
        synchronized (this) {
            FollowedTopicState result = null;
            Class<?> clazz = message.getClass();
            if (TopicActions.UpdateTopicsAction.class.isAssignableFrom(clazz)) {
                result = value;
                TopicActions.UpdateTopicsAction action = (TopicActions.UpdateTopicsAction) message;
                // the update runs asynchronously; the current state is dispatched unchanged
                action.source.getActionStream().flatMap(new TopicListUpdater(key, result), false, Integer.MAX_VALUE)
                        .subscribe(IgnoreEntityConsumer.INSTANCE, IgnoreErrorConsumer.INSTANCE);
            }
            if (result != null) {
                setValue(result);
            }
        }
    }
}
