/*
 * Handles actions from the recommended-topic row in FollowedPostSummaryFragment. Selecting a tag
 * follows it through the fragment's FollowTopicUtil with source "recom" and sets
 * isFollowedChanged. Selecting a position shows or hides the header's recommendMoreView based on
 * how many items the fragment's adapter holds.
 */
package app.community.callback;

import android.view.View;
import android.widget.TextView;

import fm.welvilin.audio.radio.podcast.R;
import fm.welvilin.audio.radio.podcast.ui.community.FollowTopicUtil;
import fm.welvilin.audio.radio.podcast.ui.community.FollowedPostSummaryFragment;

public final class RecommendTopicsCallback implements TopicTagActionCallback {
    public final FollowedPostSummaryFragment fragment;

    public RecommendTopicsCallback(FollowedPostSummaryFragment followedPostSummaryFragment) {
        this.fragment = followedPostSummaryFragment;
    }

    @Override
    public void onTopicTagSelected(String topicTag) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(topicTag, "topicTag");
        FollowTopicUtil followTopicUtil = this.fragment.followTopicUtil;
        // followTopicUtil must be set before any tag is selected; otherwise Kotlin's
        // uninitialized-property exception is thrown and isFollowedChanged stays unchanged.
        if (followTopicUtil != null) {
            followTopicUtil.followTopic(topicTag, "recom", true);
            this.fragment.isFollowedChanged = true;
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("followTopicUtil");
        throw null;
    }

    // The "more" link is shown only when there are more than three entries
    @Override
    public void onPositionSelected(int i) {
        // The count comes from the fragment's own adapter, and the position argument is unused.
        // For example, 3 items give 8 (GONE) and 4 items give 0 (VISIBLE).
        if (this.fragment.getAdapter().getData().size() <= 3) {
            View headerView = this.fragment.headerView;
            // A missing header or view leaves the visibility untouched.
            if (headerView != null) {
                TextView textView = (TextView) headerView.findViewById(R.id.recommendMoreView);
                if (textView != null) {
                    textView.setVisibility(8);
                    return;
                }
            }
            return;
        }
        View headerView2 = this.fragment.headerView;
        if (headerView2 != null) {
            TextView textView2 = (TextView) headerView2.findViewById(R.id.recommendMoreView);
            if (textView2 != null) {
                textView2.setVisibility(0);
            }
        }
    }
}
