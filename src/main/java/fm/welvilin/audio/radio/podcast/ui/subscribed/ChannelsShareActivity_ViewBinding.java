/*
 * Binds the activity's recyclerView and shareButton fields to their views in the given root on
 * construction, and nulls them again on unbind. findRequiredViewAsType fails if a view is missing
 * or has another type.
 */
package fm.welvilin.audio.radio.podcast.ui.subscribed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity_ViewBinding;
import fm.welvilin.audiobook.radio.podcastz.R;

public class ChannelsShareActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ChannelsShareActivity target;

  @UiThread
  public ChannelsShareActivity_ViewBinding(ChannelsShareActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.aek, "field 'recyclerView'", RecyclerView.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.i4, "field 'shareButton'", TextView.class);
  }

  @Override
  public void unbind() {
    ChannelsShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a second unbind call throw instead of running again.
    this.target = null;

    target.recyclerView = null;
    target.shareButton = null;

    super.unbind();
  }
}
