/*
 * Butter Knife view binding for SubChannelSelectActivity. After the base binding, the constructor
 * finds three views by id in source and assigns them to the target's fields. unbind clears those
 * fields before the base class unbinds.
 */
package fm.welvilin.audio.radio.podcast.ui.tag;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity_ViewBinding;
import fm.welvilin.audiobook.radio.podcastz.R;

/** Binds the channel picker's three required views: the confirm button, the list and the root. */
public class SubChannelSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SubChannelSelectActivity target;

  @UiThread
  public SubChannelSelectActivity_ViewBinding(SubChannelSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws when the id is not found in source, and the message names the field.
    target.mConfirmButton = Utils.findRequiredView(source, R.id.i4, "field 'mConfirmButton'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.aek, "field 'mRecyclerView'", RecyclerView.class);
    target.mRootView = Utils.findRequiredView(source, R.id.a3u, "field 'mRootView'");
  }

  @Override
  public void unbind() {
    SubChannelSelectActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConfirmButton = null;
    target.mRecyclerView = null;
    target.mRootView = null;

    super.unbind();
  }
}
