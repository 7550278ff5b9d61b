/*
 * Binds the fragment's root view and RecyclerView by id on construction and nulls both in unbind.
 * unbind clears target first, so a second call throws IllegalStateException. The RecyclerView
 * lookup throws when the view is absent or not a RecyclerView.
 */
package fm.welvilin.audio.radio.podcast.ui.base.channel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.welvilin.audiobook.radio.podcastz.R;

public class ChannelBaseFragment_ViewBinding implements Unbinder {
  public ChannelBaseFragment target;

  @UiThread
  public ChannelBaseFragment_ViewBinding(ChannelBaseFragment target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredView(source, R.id.ag9, "field 'mRootView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.aek, "field "
        + "'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mRecyclerView = null;
  }
}
