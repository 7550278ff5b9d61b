/*
 * Butter Knife binding for EpisodeBaseFragment. The constructor looks up both required views in
 * source and throws if either is missing; unbind nulls them again.
 */
package fm.welvilin.audio.radio.podcast.ui.base.episode;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.welvilin.audiobook.radio.podcastz.R;

public class EpisodeBaseFragment_ViewBinding implements Unbinder {
  public EpisodeBaseFragment target;

  @UiThread
  public EpisodeBaseFragment_ViewBinding(EpisodeBaseFragment target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredView(source, R.id.ag9, "field 'mRootView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.aek, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EpisodeBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mRecyclerView = null;
  }
}
