/*
 * Looks up twelve views of the featured screen layout, stores them in the fragment's fields, and
 * clears them on unbind. Seven are kept as plain View. The search card, search hint, swipe refresh
 * layout, multi-state view and recycler view are cast to their own classes. The fragment must not
 * use these fields before this constructor runs or after unbind, when each is null. Unbind may run
 * only once; a second call throws.
 */
package fm.welvilin.audio.radio.podcast.ui.discovery.featured;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;

import fm.welvilin.audiobook.radio.podcastz.R;

public class FeaturedFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats null as a sign of a repeated call.
   */
  public FeaturedFragment target;

  @UiThread
  public FeaturedFragment_ViewBinding(FeaturedFragment target, View source) {
    this.target = target;

    // findRequiredView throws at once if the id is missing from source and names the field in the
    // message, so a layout lacking any of these views fails here rather than later.
    target.rootViewLayout = Utils.findRequiredView(source, R.id.ag9, "field 'rootViewLayout'");
    target.topSearchLayout = Utils.findRequiredView(source, R.id.aqp, "field 'topSearchLayout'");
    target.searchViewLayout = Utils.findRequiredView(source, R.id.ahg, "field 'searchViewLayout'");
    target.redDot = Utils.findRequiredView(source, R.id.aep, "field 'redDot'");
    target.voiceSearchView = Utils.findRequiredView(source, R.id.hy, "field 'voiceSearchView'");
    target.searchViewLayoutBg = Utils.findRequiredViewAsType(source, R.id.ahh, "field 'searchViewLayoutBg'", CardView.class);
    target.searchView = Utils.findRequiredView(source, R.id.ahf, "field 'searchView'");
    target.searchHint = Utils.findRequiredViewAsType(source, R.id.ah4, "field 'searchHint'", TextView.class);
    target.downloadButton = Utils.findRequiredView(source, R.id.hx, "field 'downloadButton'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.alc, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.a7z, "field 'multiStateView'", MultiStateView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.aek, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the fragment's fields are nulled.
    FeaturedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootViewLayout = null;
    target.topSearchLayout = null;
    target.searchViewLayout = null;
    target.redDot = null;
    target.voiceSearchView = null;
    target.searchViewLayoutBg = null;
    target.searchView = null;
    target.searchHint = null;
    target.downloadButton = null;
    target.swipeRefreshLayout = null;
    target.multiStateView = null;
    target.recyclerView = null;
  }
}
