/*
 * Handles selections in RecommendTopicListActivity's topic list. A selected tag is followed
 * through the activity's FollowTopicUtil, with "recom" and true as the extra arguments. Position
 * selections are ignored.
 */
package app.community.callback;

import fm.welvilin.audio.radio.podcast.ui.community.FollowTopicUtil;
import fm.welvilin.audio.radio.podcast.ui.community.RecommendTopicListActivity;

public final class TopicTagActionListener implements TopicTagActionCallback {
    public final RecommendTopicListActivity activity;

    @Override
    public void onPositionSelected(int position) {
    }

    public TopicTagActionListener(RecommendTopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTopicTagSelected(String topicTag) {
        FollowTopicUtil util = this.activity.followTopicUtil;
        util.follow(topicTag, "recom", true);
    }
}
