/*
 * Binds a channel grid holder's icon and title fields to required views found under a row's root
 * view, and nulls them again on unbind. unbind drops the holder reference before clearing the
 * fields, so a second call fails instead of silently doing nothing.
 */
package fm.welvilin.audio.radio.podcast.ui.network;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NetworkChannelGridAdapter$ChannelGridViewHolder_ViewBinding implements Unbinder {
  public NetworkChannelGridAdapter.ChannelGridViewHolder target;

  @UiThread
  public NetworkChannelGridAdapter$ChannelGridViewHolder_ViewBinding(
      NetworkChannelGridAdapter.ChannelGridViewHolder target, View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetworkChannelGridAdapter.ChannelGridViewHolder target = this.target;
    // A null target means unbind already ran once; throwing here turns a repeated unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.titleView = null;
  }
}
