/*
 * Toggles following of one topic on click: if the given FollowedTopicState already contains the
 * topic it unfollows through the fragment's FollowTopicUtil, otherwise it follows with the source
 * "srch". Nothing happens while the fragment has no context.
 */
package app.search.listener.post;

import android.content.Context;
import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.post.Topic;
import fm.welvilin.audio.radio.podcast.ui.community.FollowTopicUtil;
import fm.welvilin.audio.radio.podcast.ui.search.post.SearchPostsFragment;

import app.data.store.post.FollowedTopicState;

import kotlin.jvm.internal.Intrinsics;

public final class TopicFollowClickListener implements View.OnClickListener {

    public final SearchPostsFragment fragment;
    public final FollowedTopicState topicState;
    public final Topic topic;

    public TopicFollowClickListener(SearchPostsFragment fragment, FollowedTopicState state, Topic topic) {
        this.fragment = fragment;
        this.topicState = state;
        this.topic = topic;
    }

    @Override
    public final void onClick(View view) {
        // Without a context the click is dropped before any follow state is checked.
        if (fragment.getContext() == null) {
            return;
        }
        if (topicState.contains(topic)) {
            FollowTopicUtil followTopicUtil = fragment.followTopicUtil;
            if (followTopicUtil != null) {
                Context context = fragment.getContext();
                if (context != null) {
                    Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                    Topic topic = this.topic;
                    // A null topic passes a null tag rather than failing here.
                    followTopicUtil.unfollowTopic(context, topic != null ? topic.getTopicTag() : null);
                    return;
                }
                // Context is read again after the check above; if it has become null the Kotlin
                // helper throws a NullPointerException.
                Intrinsics.throwNpe();
                throw null;
            }
            // A null followTopicUtil is treated as an uninitialized lateinit property and raises
            // an exception instead of skipping the click.
            Intrinsics.throwUninitializedPropertyAccessException("followTopicUtil");
            throw null;
        }
        FollowTopicUtil followTopicUtil = fragment.followTopicUtil;
        if (followTopicUtil != null) {
            Topic topic = this.topic;
            followTopicUtil.followTopic(topic != null ? topic.getTopicTag() : null, "srch");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("followTopicUtil");
            throw null;
        }
    }
}
