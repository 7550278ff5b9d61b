/*
 * Topic-tag callback for the recommended-topic row inside a PostSummaryAdapter. A selected tag is
 * forwarded to the adapter's PostActionListener as onTopicFollow. A position selection shows or
 * hides the given more view depending on the recommendation adapter's item count.
 */
package app.community.callback;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.community.PostSummaryAdapter;
import fm.welvilin.audio.radio.podcast.ui.community.RecommendTopicAdapter;

public final class TopicFollowCallback implements TopicTagActionCallback {
    public final PostSummaryAdapter adapter;
    public final RecommendTopicAdapter recommendAdapter;
    public final View moreView;

    public TopicFollowCallback(PostSummaryAdapter postSummaryAdapter, RecommendTopicAdapter recommendTopicAdapter, View view) {
        this.adapter = postSummaryAdapter;
        this.recommendAdapter = recommendTopicAdapter;
        this.moreView = view;
    }

    @Override
    public void onTopicTagSelected(String topicTag) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(topicTag, "topicTag");
        PostActionListener listener = this.adapter.listener;
        // If the adapter has no listener, the selection is dropped without any effect.
        if (listener != null) {
            listener.onTopicFollow(topicTag);
        }
    }

    @Override
    public void onPositionSelected(int i) {
        View view;
        // The position parameter is reused to hold the visibility; for example, 3 items give 8
        // (GONE) and 4 items give 0 (VISIBLE).
        if (this.recommendAdapter.getData().size() <= 3) {
            view = this.moreView;
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view, "moreView");
            i = 8;
        } else {
            view = this.moreView;
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view, "moreView");
            i = 0;
        }
        view.setVisibility(i);
    }
}
