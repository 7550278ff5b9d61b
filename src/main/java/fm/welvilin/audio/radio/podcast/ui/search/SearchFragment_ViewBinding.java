/*
 * Binds SearchFragment's views from its inflated layout and sets up the click handling for two of
 * them. The history area and the clear control both send clicks to the fragment's onClickVIew,
 * which tells them apart by view id. unbind clears the fragment's view fields, removes both click
 * listeners and drops the binding's own references; it must run only once.
 */
package fm.welvilin.audio.radio.podcast.ui.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import fm.welvilin.audiobook.radio.podcastz.R;

public class SearchFragment_ViewBinding implements Unbinder {
  public SearchFragment target;

  /**
   * The history view and the clear view are kept here so that unbind can remove their listeners;
   * the clear view is not stored on the fragment at all.
   */
  public View historyView;

  public View clearView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.ef, "field 'mAppBarLayout'", AppBarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.wd, "field 'mHistoryView' and method 'onClickVIew'");
    target.mHistoryView = view;
    historyView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap is
    // handled only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVIew(v);
      }
    });
    target.searchTipTv = Utils.findRequiredView(source, R.id.ahe, "field 'searchTipTv'");
    target.historyRecyclerView = Utils.findRequiredViewAsType(source, R.id.w_, "field 'historyRecyclerView'", RecyclerView.class);
    target.searchTabsContainer = Utils.findRequiredView(source, R.id.ahd, "field 'searchTabsContainer'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.ahc, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.ahi, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.kz, "method 'onClickVIew'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVIew(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mHistoryView = null;
    target.searchTipTv = null;
    target.historyRecyclerView = null;
    target.searchTabsContainer = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // handlers that call back into the fragment.
    historyView.setOnClickListener(null);
    historyView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
