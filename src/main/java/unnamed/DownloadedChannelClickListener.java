/*
 * Click listener for a DownloadedChannelActivity target. Type 0 opens a filter popup anchored on
 * the clicked view, and type 1 moves to the next sort order and reloads. Both do nothing while the
 * activity's actionMode is non-null.
 */
package unnamed;

import android.view.View;

import app.download.callbacks.DownloadedChannelFilterListener;
import app.channel.episode.callbacks.FilterPopupWindow;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedChannelActivity;

public final class DownloadedChannelClickListener implements View.OnClickListener {
    // Selects which click action this listener performs
    public final int type;
    public final Object target;

    public DownloadedChannelClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        DownloadedChannelActivity downloadedChannelActivity;
        FilterPopupWindow filterPopupWindow;
        switch (this.type) {
            case 0:
                downloadedChannelActivity = (DownloadedChannelActivity) this.target;
                if (downloadedChannelActivity.actionMode == null) {
                    // A new popup is built on each click and set to mode 1. A
                    // DownloadedChannelFilterListener bound to the activity is attached to receive
                    // the popup's result.
                    filterPopupWindow = new FilterPopupWindow(downloadedChannelActivity);
                    filterPopupWindow.setMode(1);
                    filterPopupWindow.listener = new DownloadedChannelFilterListener(downloadedChannelActivity);
                    View rootView = view.getRootView();
                    // The popup is shown against the view and its root view, with the activity's
                    // current filterType passed in. The break leaves the switch, which has the
                    // same effect as returning.
                    filterPopupWindow.show(view, rootView, downloadedChannelActivity.filterType);
                    break;
                }
                return;
            case 1:
                downloadedChannelActivity = (DownloadedChannelActivity) this.target;
                if (downloadedChannelActivity.actionMode == null) {
                    // sortOrder.next() supplies the following order. updateSortView then runs, and
                    // loadData(false) reloads under the new order.
                    downloadedChannelActivity.sortOrder = downloadedChannelActivity.sortOrder.next();
                    downloadedChannelActivity.updateSortView();
                    downloadedChannelActivity.loadData(false);
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
