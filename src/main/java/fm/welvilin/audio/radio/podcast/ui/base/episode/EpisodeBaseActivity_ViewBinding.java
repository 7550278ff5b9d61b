/*
 * Butter Knife binding for EpisodeBaseActivity. The constructor runs the base binding first, then
 * fills the three view fields from source; unbind clears them before the base unbind runs.
 */
package fm.welvilin.audio.radio.podcast.ui.base.episode;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity_ViewBinding;
import fm.welvilin.audiobook.radio.podcastz.R;

public class EpisodeBaseActivity_ViewBinding extends BaseActivity_ViewBinding {
  public EpisodeBaseActivity target;

  @UiThread
  public EpisodeBaseActivity_ViewBinding(EpisodeBaseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.aek, "field 'mRecyclerView'", RecyclerView.class);
    // The swipe layout is looked up as optional, so a layout without it leaves the field null; the
    // other two lookups throw if their view is missing.
    target.swipeRefreshLayout = Utils.findOptionalViewAsType(source, R.id.alc, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.a3u, "field 'mRootView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    EpisodeBaseActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.mRootView = null;

    super.unbind();
  }
}
