package app.data.store.post;

import app.data.prefs.BatchBuffer;
import app.live.room.setup.broadcaster.CollectionUtils;
import app.sync.entity.FollowedTopic;
import fm.welvilin.audio.radio.podcast.data.model.post.Topic;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Applies one followed-topic row of a batch to the followed topic state with the batch's action
 * (1 add, 2 update, 3 delete), as TopicUpdater does, and emits the topic.
 */
public final class TopicBatchApplier implements Function<Object, ObservableSource<Topic>> {

    public final BatchBuffer.BatchAction event;
    public final FollowedTopicState topicState;

    public TopicBatchApplier(BatchBuffer.BatchAction event, FollowedTopicState topicState) {
        this.event = event;
        this.topicState = topicState;
    }

    @Override
    public ObservableSource<Topic> apply(Object item) {
        Topic topic = Topic.Companion.buildTopic((FollowedTopic) item);
        String tag = topic.getTopicTag();
        if (tag == null || tag.trim().isEmpty()) {
            return Observable.empty();
        }
        switch (event.action) {
            case 1:
                if (!topicState.list.contains(topic)) {
                    topicState.list.add(topic);
                    CollectionUtils.sort(topicState.list);
                }
                break;
            case 2:
                // an update replaces a stored equal topic; one not stored is ignored
                int index = topicState.list.indexOf(topic);
                if (index != -1) {
                    topicState.list.set(index, topic);
                }
                break;
            case 3:
                topicState.list.remove(topic);
                break;
            default:
                break;
        }
        return Observable.just(topic);
    }
}
