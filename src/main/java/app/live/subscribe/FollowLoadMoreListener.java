/*
 * When the adapter asks for more items, this listener calls FollowListActivity.loadFollowList on
 * the activity captured at construction, with the flag set to true.
 */
package app.live.subscribe;

import com.chad.library.adapter.base.BaseQuickAdapter;

import fm.welvilin.live.ui.personal.FollowListActivity;

public final class FollowLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final FollowListActivity activity;

    public FollowLoadMoreListener(FollowListActivity followListActivity) {
        this.activity = followListActivity;
    }

    public final void onLoadMoreRequested() {
        FollowListActivity.loadFollowList(this.activity, true);
    }
}
