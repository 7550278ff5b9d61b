/* Stand-in for BaseRecyclerViewAdapterHelper 2.x: the load-more row, a layout with one view a state. */
package com.chad.library.adapter.base.loadmore;

import android.view.View;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int status = STATUS_DEFAULT;

    public abstract int getLayoutId();

    public abstract int getLoadingViewId();

    public abstract int getLoadFailViewId();

    public abstract int getLoadEndViewId();

    public int getLoadMoreStatus() {
        return status;
    }

    public void setLoadMoreStatus(int status) {
        this.status = status;
    }

    /** Shows the view of the current state in the row and hides the others. */
    public void convert(View row) {
        show(row, getLoadingViewId(), status == STATUS_LOADING);
        show(row, getLoadFailViewId(), status == STATUS_FAIL);
        show(row, getLoadEndViewId(), status == STATUS_END);
    }

    private static void show(View row, int id, boolean visible) {
        View view = row.findViewById(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
