/*
 * Handles a failed load of recommended topics for FollowedPostSummaryFragment. It switches the
 * fragment's MultiStateView to content, sets the fragment's error view as the adapter's empty
 * view, and logs the failure message through Timber.
 */
package app.community.callback;

import com.kennyc.view.MultiStateView;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.ui.community.FollowedPostSummaryFragment;

import app.util.CommonHelpers;
import io.reactivex.functions.Consumer;

public final class FollowedSummaryErrorConsumer<T> implements Consumer<Throwable> {
    public final FollowedPostSummaryFragment fragment;

    public FollowedSummaryErrorConsumer(FollowedPostSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) {
        // The null check lets the rest run even when the view is absent.
        MultiStateView multiStateView = (MultiStateView) this.fragment.findChildView(R$id.multiStateView);
        if (multiStateView != null) {
            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        }
        this.fragment.getAdapter().setEmptyView(this.fragment.errorView);
        String message = "getRecommendTopicTag error: " + throwable.getMessage();
        timber.log.Timber.e(message, new Object[0]);
    }
}
