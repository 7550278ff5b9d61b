/*
 * Looks up the nine views of a ChannelViewHolder in a channel row, among them the Lottie subscribe
 * animation and the divider, and unbind sets them all back to null. Every lookup except the cover
 * mark is required.
 */
package fm.welvilin.audio.radio.podcast.ui.discovery.featured;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import fm.welvilin.audiobook.radio.podcastz.R;

public class FeaturedChannelVListAdapter$ChannelViewHolder_ViewBinding implements Unbinder {
  public FeaturedChannelVListAdapter.ChannelViewHolder target;

  @UiThread
  public FeaturedChannelVListAdapter$ChannelViewHolder_ViewBinding(
      FeaturedChannelVListAdapter.ChannelViewHolder target, View source) {
    this.target = target;

    // The j3 view lands in the holder's own itemView field, which hides the itemView inherited
    // from RecyclerView.ViewHolder.
    target.itemView = Utils.findRequiredView(source, R.id.j3, "field 'itemView'");
    target.cover = Utils.findRequiredViewAsType(source, R.id.yt, "field 'cover'", ImageView.class);
    // The cover mark is optional: a layout without yz leaves it null, so any code using it must
    // check for null.
    target.coverMark = Utils.findOptionalViewAsType(source, R.id.yz, "field 'coverMark'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.ap2, "field 'title'", TextView.class);
    target.subCount = Utils.findRequiredViewAsType(source, R.id.aov, "field 'subCount'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.ao3, "field 'author'", TextView.class);
    target.subscribeView = Utils.findRequiredView(source, R.id.um, "field 'subscribeView'");
    // This must be a LottieAnimationView, because the adapter sets its composition and progress
    // directly.
    target.subscribe = Utils.findRequiredViewAsType(source, R.id.z6, "field 'subscribe'", LottieAnimationView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.at7, "field 'dividerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedChannelVListAdapter.ChannelViewHolder target = this.target;
    // Nulling target before the fields makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.cover = null;
    target.coverMark = null;
    target.title = null;
    target.subCount = null;
    target.author = null;
    target.subscribeView = null;
    target.subscribe = null;
    target.dividerView = null;
  }
}
