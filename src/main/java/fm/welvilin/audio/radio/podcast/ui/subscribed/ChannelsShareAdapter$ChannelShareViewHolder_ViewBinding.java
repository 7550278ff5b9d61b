/*
 * Binds the five view fields of a ChannelShareViewHolder to views found by id inside the row view,
 * and clears them again. The constructor looks up each required view through ButterKnife's Utils,
 * which throws with the field's name if a view is missing or has the wrong type. unbind nulls
 * those fields and the stored target.
 */
package fm.welvilin.audio.radio.podcast.ui.subscribed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.welvilin.audio.radio.podcast.ui.views.SquareFrameLayout;
import fm.welvilin.audiobook.radio.podcastz.R;

public class ChannelsShareAdapter$ChannelShareViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value means the bindings were already
   * released.
   */
  public ChannelsShareAdapter.ChannelShareViewHolder target;

  @UiThread
  public ChannelsShareAdapter$ChannelShareViewHolder_ViewBinding(ChannelsShareAdapter.ChannelShareViewHolder target,
      View source) {
    this.target = target;

    target.coverView = Utils.findRequiredViewAsType(source, R.id.xz, "field 'coverView'", ImageView.class);
    target.coverMarkView = Utils.findRequiredViewAsType(source, R.id.z9, "field 'coverMarkView'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.xy, "field 'container'", SquareFrameLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.checkView = Utils.findRequiredViewAsType(source, R.id.kn, "field 'checkView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelsShareAdapter.ChannelShareViewHolder target = this.target;
    // A second call finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverView = null;
    target.coverMarkView = null;
    target.container = null;
    target.titleView = null;
    target.checkView = null;
  }
}
