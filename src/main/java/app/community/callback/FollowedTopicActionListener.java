/*
 * Routes the row actions of MyFollowedTopicActivity's followed-topic list. A row click follows the
 * tag through the activity's FollowTopicUtil. A follow click dispatches a store follow action, but
 * only for topics in the store's hot topic state. A favorite click marks the tag through
 * FollowTopicUtil. Each path ends with a toast resource.
 */
package app.community.callback;

import fm.welvilin.audio.radio.podcast.data.model.post.Topic;
import fm.welvilin.audio.radio.podcast.ui.community.FollowTopicUtil;
import fm.welvilin.audio.radio.podcast.ui.community.MyFollowedTopicActivity;
import fm.welvilin.audio.radio.podcast.ui.community.MyFollowedTopicAdapter;
import fm.welvilin.audiobook.radio.podcastz.R;

import app.store.reducers.RootStore;
import app.data.store.post.TopicActions;
import app.toast.ToastUtils;

public final class FollowedTopicActionListener implements MyFollowedTopicAdapter.OnFollowedTopicListener {
    public final MyFollowedTopicActivity activity;

    public FollowedTopicActionListener(MyFollowedTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTopicClick(Topic topic) {
        FollowTopicUtil util = this.activity.followTopicUtil;
        // An empty string is passed as the second argument.
        util.follow(topic.getTopicTag(), "");
        ToastUtils.showToastResource(R.string.ae1);
    }

    @Override
    public void onFollowClick(Topic topic) {
        RootStore rootStore = this.activity.rootStore;
        // A topic not found in the hot topic state gets the second toast, and no action is
        // dispatched.
        if (rootStore.getHotTopicState().contains(topic)) {
            TopicActions.Actions actions = this.activity.storeHelper.getTopicActions();
            String topicTag = topic.getTopicTag();
            actions.follow(topicTag, false);
        } else {
            ToastUtils.showToastResource(R.string.ae2);
        }
    }

    @Override
    public void onFavClick(Topic topic) {
        MyFollowedTopicActivity followedTopicActivity = this.activity;
        FollowTopicUtil util = followedTopicActivity.followTopicUtil;
        // The activity itself is passed along with the tag.
        util.favorite(followedTopicActivity, topic.getTopicTag());
        ToastUtils.showToastResource(R.string.ae3);
    }
}
