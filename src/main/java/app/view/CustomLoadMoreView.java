/*
 * Supplies a load-more footer layout to the com.chad.library adapter, along with the ids of its
 * three child views that the adapter switches between for loading, load failed and load ended.
 */
package app.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import fm.welvilin.audiobook.radio.podcastz.R;

public class CustomLoadMoreView extends LoadMoreView {
    @Override // com.chad.library.adapter.base.loadmore.LoadMoreView
    public int getLayoutId() {
        return R.layout.q_;
    }

    @Override // com.chad.library.adapter.base.loadmore.LoadMoreView
    public int getLoadEndViewId() {
        return R.id.a32;
    }

    @Override // com.chad.library.adapter.base.loadmore.LoadMoreView
    public int getLoadFailViewId() {
        return R.id.a33;
    }

    @Override // com.chad.library.adapter.base.loadmore.LoadMoreView
    public int getLoadingViewId() {
        return R.id.a34;
    }
}
