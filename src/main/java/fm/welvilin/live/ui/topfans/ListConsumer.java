/*
 * Takes a fetched LiveUserList for TopFansListFragment and hands its rows to the fragment's
 * adapter, then passes the response's own-user entry to updateSelfContributes. The fragment's load
 * picks the mode and sets pageSize to 10, the same count it asks the server for, so a shorter page
 * marks the end of the ranking.
 */
package fm.welvilin.live.ui.topfans;

import com.kennyc.view.MultiStateView;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.live.model.data.topfans.LiveUserList;

import io.reactivex.functions.Consumer;

public final class ListConsumer<T> implements Consumer {
    // 0: appends a further page, 1: replaces the list with the first page
    public final int mode;
    public final int pageSize;
    public final Object fragment;

    public ListConsumer(int i, int i2, Object obj) {
        this.mode = i;
        this.pageSize = i2;
        this.fragment = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.mode;
        if (i == 0) {
            LiveUserList liveUserList = (LiveUserList) obj;
            ((TopFansListFragment) this.fragment).getMAdapter().addData(liveUserList.getList());
            // A full page means more rows may follow, so the adapter stays ready for another
            // load-more; with pageSize 10, a page of 7 rows ends loading for good.
            if (liveUserList.getList().size() >= this.pageSize) {
                ((TopFansListFragment) this.fragment).getMAdapter().loadMoreComplete();
            } else {
                ((TopFansListFragment) this.fragment).getMAdapter().loadMoreEnd(true);
            }
            TopFansListFragment.updateSelfContributes((TopFansListFragment) this.fragment, liveUserList.getSelf());
        } else if (i == 1) {
            LiveUserList liveUserList2 = (LiveUserList) obj;
            ((TopFansListFragment) this.fragment).getMAdapter().setNewData(liveUserList2.getList());
            // A short first page, e.g. 3 of 10, ends load-more at once; a full one leaves
            // load-more enabled as it was.
            if (liveUserList2.getList().size() < this.pageSize) {
                ((TopFansListFragment) this.fragment).getMAdapter().loadMoreEnd(true);
            }
            // A first page that arrives after the view is gone (the user left while it loaded)
            // only fills the adapter: there are no views to switch.
            if (((TopFansListFragment) this.fragment).getView() == null) {
                return;
            }
            // The check reads the adapter's data after setNewData, so an empty first page shows
            // the EMPTY state instead of an empty list.
            if (((TopFansListFragment) this.fragment).getMAdapter().getData().isEmpty()) {
                ((MultiStateView) ((TopFansListFragment) this.fragment).findCachedView(R$id.multiStateView)).setViewState(MultiStateView.ViewState.EMPTY);
            } else {
                ((MultiStateView) ((TopFansListFragment) this.fragment).findCachedView(R$id.multiStateView)).setViewState(MultiStateView.ViewState.CONTENT);
            }
            TopFansListFragment.updateSelfContributes((TopFansListFragment) this.fragment, liveUserList2.getSelf());
        } else {
            throw null;
        }
    }
}
