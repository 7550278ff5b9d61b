/*
 * Looks up ChannelBaseActivity's RecyclerView and root view by id in a source view, on top of the
 * base binding, and sets them on the target. unbind clears them again.
 */
package fm.welvilin.audio.radio.podcast.ui.base.channel;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity_ViewBinding;
import fm.welvilin.audiobook.radio.podcastz.R;

public class ChannelBaseActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ChannelBaseActivity target;

  @UiThread
  public ChannelBaseActivity_ViewBinding(ChannelBaseActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw at once, naming the field, if the id is missing or has the wrong
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.aek, "field 'mRecyclerView'", RecyclerView.class);
    target.mRootView = Utils.findRequiredView(source, R.id.a3u, "field 'mRootView'");
  }

  @Override
  public void unbind() {
    ChannelBaseActivity target = this.target;
    // Because target is set to null, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRootView = null;

    // The parent's bindings are released only after this class's fields have been cleared.
    super.unbind();
  }
}
