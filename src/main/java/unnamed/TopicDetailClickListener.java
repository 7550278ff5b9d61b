/*
 * Handles two buttons on the topic detail screen, chosen by kind. Kind 0 toggles following: based
 * on the activity's isFollowing flag it calls unfollow or follow on the activity's FollowTopicUtil
 * with the current topic tag. Kind 1 starts post creation. A device account is sent to the login
 * half page instead; otherwise a PostResource tagged with the topic opens the post editor. A
 * create_post analytics event follows either path, and any other kind throws.
 */
package unnamed;

import android.view.View;

import app.live.room.setup.broadcaster.CollectionUtils;
import app.store.reducers.RootStore;
import app.meditation.ui.MeditationHelper;
import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.data.model.post.PostResource;
import fm.welvilin.audio.radio.podcast.data.model.post.Topic;
import fm.welvilin.audio.radio.podcast.ui.community.FollowTopicUtil;
import fm.welvilin.audio.radio.podcast.ui.community.TopicDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TopicDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public TopicDetailClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        FollowTopicUtil followTopicUtil;
        Topic topic;
        if (this.kind != 0) {
            if (this.kind == 1) {
                RootStore storeState = ((TopicDetailActivity) this.target).rootStore;
                // rootStore is a late-initialized property, and reading it before assignment
                // throws UninitializedPropertyAccessException naming the property.
                if (storeState == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rootStore");
                    throw null;
                } else if (MeditationHelper.isDeviceAccount(storeState.getAccount())) {
                    RouteLauncher.openLoginHalfPage("post");
                } else {
                    PostResource postResource = new PostResource();
                    topic = ((TopicDetailActivity) this.target).topic;
                    String topicTag = topic != null ? topic.getTopicTag() : null;
                    // A missing topic or tag throws here, so neither the editor opens nor the
                    // analytics event below is logged.
                    if (topicTag == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // The new post starts with exactly one topic tag, the current topic's.
                    postResource.setTopicTags(CollectionUtils.listOf(topicTag));
                    RouteLauncher.openPostCreate(postResource, null, "post");
                }
                ((TopicDetailActivity) this.target).analyticsLogger.analytics.logEvent("user_action", "create_post", "2");
            } else {
                throw null;
            }
        } else if (((TopicDetailActivity) this.target).isFollowing) {
            followTopicUtil = ((TopicDetailActivity) this.target).followTopicUtil;
            if (followTopicUtil != null) {
                TopicDetailActivity topicDetailActivity = (TopicDetailActivity) this.target;
                topic = ((TopicDetailActivity) this.target).topic;
                // unfollow takes the activity and then the tag; the tag is null when no topic is
                // loaded.
                followTopicUtil.unfollow(topicDetailActivity, topic != null ? topic.getTopicTag() : null);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("followTopicUtil");
            throw null;
        } else {
            followTopicUtil = ((TopicDetailActivity) this.target).followTopicUtil;
            if (followTopicUtil != null) {
                topic = ((TopicDetailActivity) this.target).topic;
                // follow takes the tag first, followed by "topic" and false; the tag may be null
                // here too.
                followTopicUtil.follow(topic != null ? topic.getTopicTag() : null, "topic", false);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("followTopicUtil");
                throw null;
            }
        }
    }
}
