/*
 * Implements the topic actions by wrapping each request in a TopicActions action object and
 * running it through the event transformer. Each method subscribes at once with no handlers, so
 * the work starts during the call. The sync store and event bus are handed only to the actions
 * that take them.
 */
package app.data.store.post;

import app.data.prefs.BatchBuffer;
import app.data.prefs.SyncStore;
import app.sync.entity.FollowedTopic;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

public final class TopicStateActions implements TopicActions.Actions {

    public final n3.rx.flow.EventTransformer dispatcher;
    public final SyncStore repository;
    public final RxEventBus eventBus;

    public TopicStateActions(n3.rx.flow.EventTransformer dispatcher, SyncStore repository, RxEventBus eventBus) {

        this.dispatcher = dispatcher;
        this.repository = repository;
        this.eventBus = eventBus;
    }

    @Override
    public void sync() {
        dispatcher.transform(new TopicActions.SyncTopicsAction(repository)).subscribe();
    }

    @Override
    public void follow(String topicTag, boolean favorite) {
        Intrinsics.checkParameterIsNotNull(topicTag, "topicTag");

        dispatcher.transform(new TopicActions.FollowTopicAction(repository, topicTag, eventBus)).subscribe();
    }

    @Override
    public void update(BatchBuffer<FollowedTopic> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");

        // This is the only action built without the repository; it receives the batch buffer
        // itself.
        dispatcher.transform(new TopicActions.UpdateTopicsAction(data)).subscribe();
    }

    @Override
    public void add(Collection<String> topicTags) {
        Intrinsics.checkParameterIsNotNull(topicTags, "topicTags");

        // Several tags are added through one action, with the event bus passed along as for
        // follow.
        dispatcher.transform(new TopicActions.AddTopicsAction(repository, topicTags, eventBus)).subscribe();
    }

    @Override
    public void remove(String topicTag) {
        Intrinsics.checkParameterIsNotNull(topicTag, "topicTag");

        // Remove and clear, like sync, get only the repository and no event bus.
        dispatcher.transform(new TopicActions.RemoveTopicAction(repository, topicTag)).subscribe();
    }

    @Override
    public void clear() {
        dispatcher.transform(new TopicActions.ClearTopicsAction(repository)).subscribe();
    }
}
