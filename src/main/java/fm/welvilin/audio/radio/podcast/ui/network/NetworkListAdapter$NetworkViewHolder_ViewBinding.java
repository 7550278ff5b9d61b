/*
 * Binds a network row holder's cover image, title text and count text to required views under the
 * row, and nulls them on unbind. The constructor fails on a view that is missing or has the wrong
 * type. unbind releases its holder reference before clearing the fields, so calling it twice
 * throws IllegalStateException.
 */
package fm.welvilin.audio.radio.podcast.ui.network;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.welvilin.audiobook.radio.podcastz.R;

public class NetworkListAdapter$NetworkViewHolder_ViewBinding implements Unbinder {
  public NetworkListAdapter.NetworkViewHolder target;

  @UiThread
  public NetworkListAdapter$NetworkViewHolder_ViewBinding(NetworkListAdapter.NetworkViewHolder target,
      View source) {
    this.target = target;

    target.coverView = Utils.findRequiredViewAsType(source, R.id.yc, "field 'coverView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.ap2, "field 'titleView'", TextView.class);
    target.subCountView = Utils.findRequiredViewAsType(source, R.id.aov, "field 'subCountView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetworkListAdapter.NetworkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what makes the null check above catch a repeated unbind.
    this.target = null;

    target.coverView = null;
    target.titleView = null;
    target.subCountView = null;
  }
}
