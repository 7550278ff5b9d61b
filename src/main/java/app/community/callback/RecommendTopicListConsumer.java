/*
 * Forwards each FollowedTopicState emission to RecommendTopicListActivity's static
 * onFollowedTopicStateChanged, together with the activity this consumer was built with.
 */
package app.community.callback;

import fm.welvilin.audio.radio.podcast.ui.community.RecommendTopicListActivity;

import app.data.store.post.FollowedTopicState;
import io.reactivex.functions.Consumer;

public final class RecommendTopicListConsumer implements Consumer<FollowedTopicState> {
    public final RecommendTopicListActivity activity;

    public RecommendTopicListConsumer(RecommendTopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(FollowedTopicState it) {
        RecommendTopicListActivity.onFollowedTopicStateChanged(this.activity, it);
    }
}
