/*
 * Reports a failed top-fans request to TopFansListFragment. The mode passed by the fragment's load
 * decides whether only the current load-more round ends or the whole list switches to its error
 * view.
 */
package fm.welvilin.live.ui.topfans;

import com.kennyc.view.MultiStateView;

import fm.welvilin.audio.radio.podcast.R$id;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer<T> implements Consumer {
    // 0: error while loading more, 1: error while loading the first page
    public final int mode;
    public final Object fragment;

    public ErrorConsumer(int i, Object obj) {
        this.mode = i;
        this.fragment = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.mode;
        if (i == 0) {
            ((Throwable) obj).printStackTrace();
            ((TopFansListFragment) this.fragment).getMAdapter().loadMoreComplete();
        } else if (i == 1) {
            ((Throwable) obj).printStackTrace();
            // findCachedView returns null once the fragment's view is gone, so the state is
            // switched only while a view exists.
            MultiStateView multiStateView = (MultiStateView) ((TopFansListFragment) this.fragment).findCachedView(R$id.multiStateView);
            if (multiStateView != null) {
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
            }
        } else {
            throw null;
        }
    }
}
