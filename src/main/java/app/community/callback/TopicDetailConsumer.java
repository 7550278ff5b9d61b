/*
 * On each emission, ignores the FollowedTopicState value and calls TopicDetailActivity's static
 * refreshFollowState, so any followed-topic change refreshes the detail screen.
 */
package app.community.callback;

import fm.welvilin.audio.radio.podcast.ui.community.TopicDetailActivity;

import app.data.store.post.FollowedTopicState;
import io.reactivex.functions.Consumer;

public final class TopicDetailConsumer<T> implements Consumer<FollowedTopicState> {
    public final TopicDetailActivity activity;

    public TopicDetailConsumer(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(FollowedTopicState it) {
        TopicDetailActivity.refreshFollowState(this.activity);
    }
}
