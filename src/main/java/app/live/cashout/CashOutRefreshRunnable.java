/*
 * Stops the swipe-refresh spinner on the diamond conversion screen when run, for example after a
 * reload finishes.
 */
package app.live.cashout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fm.welvilin.audio.radio.podcast.R;
import fm.welvilin.live.ui.coin.DiamondConvertActivity;

public final class CashOutRefreshRunnable implements Runnable {

  public final DiamondConvertActivity activity;

  public CashOutRefreshRunnable(DiamondConvertActivity activity) {
    this.activity = activity;
  }

  @Override public final void run() {
    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) activity._$_findCachedViewById(R.id.swipeRefreshLayout);
    // A cached-view lookup can return null, for instance if the layout lacks the view, so the call
    // is skipped in that case.
    if (swipeRefreshLayout != null) {
      swipeRefreshLayout.setRefreshing(false);
    }
  }
}
