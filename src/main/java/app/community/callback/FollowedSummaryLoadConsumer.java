/*
 * Applies a loaded TopicBundle to FollowedPostSummaryFragment. It first moves the MultiStateView
 * to content. With no topics, it hides the header's recommendation container and shows the error
 * view. Otherwise it gives the topics to the recommend adapter and shows or hides the container by
 * what that adapter then holds. All the state it touches lives in the fragment: its header view,
 * adapter, error view and recommendTopicAdapter.
 */
package app.community.callback;

import android.view.View;

import com.kennyc.view.MultiStateView;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.data.model.post.TopicBundle;
import fm.welvilin.audio.radio.podcast.ui.community.FollowedPostSummaryFragment;
import fm.welvilin.audio.radio.podcast.ui.community.RecommendTopicAdapter;

import io.reactivex.functions.Consumer;

import java.util.Collection;

public final class FollowedSummaryLoadConsumer<T> implements Consumer<TopicBundle> {
    public final FollowedPostSummaryFragment fragment;

    public FollowedSummaryLoadConsumer(FollowedPostSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(TopicBundle it) {
        MultiStateView multiStateView = (MultiStateView) this.fragment.findChildView(R$id.multiStateView);
        if (multiStateView != null) {
            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        }
        FollowedPostSummaryFragment followedPostSummaryFragment = this.fragment;
        Collection list = null;
        Collection topicList = it.getTopicList();
        // A null topic list counts as empty, so a bundle with no list takes the same path as one
        // with an empty list.
        boolean noTopics = topicList == null || topicList.isEmpty();
        if (noTopics) {
            View headerView = followedPostSummaryFragment.headerView;
            if (headerView != null) {
                View recommendContainer = headerView.findViewById(R$id.recommendContainer);
                if (recommendContainer != null) {
                    // 8 is View.GONE, so the container also gives up its space.
                    recommendContainer.setVisibility(8);
                }
            }
            followedPostSummaryFragment.getAdapter().setEmptyView(followedPostSummaryFragment.errorView);
            return;
        }
        RecommendTopicAdapter recommendTopicAdapter = followedPostSummaryFragment.recommendTopicAdapter;
        if (recommendTopicAdapter != null) {
            recommendTopicAdapter.setTopicData(it.getTopicList());
        }
        // The adapter's data is read back after setTopicData rather than reusing the bundle's
        // list, so the decision follows what the adapter holds. With no recommendTopicAdapter,
        // list stays null and the container is hidden.
        RecommendTopicAdapter recommendTopicAdapter2 = followedPostSummaryFragment.recommendTopicAdapter;
        if (recommendTopicAdapter2 != null) {
            list = recommendTopicAdapter2.getData();
        }
        boolean noData = list == null || list.isEmpty();
        if (noData) {
            View headerView2 = followedPostSummaryFragment.headerView;
            if (headerView2 != null) {
                View recommendContainer2 = headerView2.findViewById(R$id.recommendContainer);
                if (recommendContainer2 != null) {
                    recommendContainer2.setVisibility(8);
                    return;
                }
            }
        } else {
            View headerView3 = followedPostSummaryFragment.headerView;
            if (headerView3 != null) {
                View recommendContainer3 = headerView3.findViewById(R$id.recommendContainer);
                if (recommendContainer3 != null) {
                    // 0 is View.VISIBLE.
                    recommendContainer3.setVisibility(0);
                }
            }
        }
    }
}
