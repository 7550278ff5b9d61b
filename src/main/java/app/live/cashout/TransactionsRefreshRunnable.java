/*
 * Stops the swipe-refresh spinner on the transactions screen when run.
 */
package app.live.cashout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fm.welvilin.audio.radio.podcast.R;
import fm.welvilin.live.ui.coin.MyLiveTransactionsActivity;

public final class TransactionsRefreshRunnable implements Runnable {
  public final MyLiveTransactionsActivity activity;

  public TransactionsRefreshRunnable(MyLiveTransactionsActivity activity) {
    this.activity = activity;
  }

  @Override public final void run() {
    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) activity.findCachedView(R.id.swipeRefreshLayout);
    // The result is used without a null check, so the activity's layout must contain
    // swipeRefreshLayout when this runs.
    swipeRefreshLayout.setRefreshing(false);
  }
}
