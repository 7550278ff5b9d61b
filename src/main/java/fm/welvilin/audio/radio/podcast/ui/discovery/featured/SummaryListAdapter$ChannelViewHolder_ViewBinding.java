/*
 * Butter Knife binding for the channel row holder. The constructor finds the row, cover, title,
 * subscriber count, author and subscribe views, plus the Lottie subscribe animation, and stores
 * each of them in the holder. Every view except coverMark must exist. unbind nulls all the fields
 * and throws IllegalStateException if called a second time.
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

public class SummaryListAdapter$ChannelViewHolder_ViewBinding implements Unbinder {
  public SummaryListAdapter.ChannelViewHolder target;

  @UiThread
  public SummaryListAdapter$ChannelViewHolder_ViewBinding(
      SummaryListAdapter.ChannelViewHolder target, View source) {
    this.target = target;

    // ChannelViewHolder declares its own itemView, so this sets that field, not the root itemView
    // of RecyclerView.ViewHolder. Code that uses the ChannelViewHolder type sees the view with id
    // j3.
    target.itemView = Utils.findRequiredView(source, R.id.j3, "field 'itemView'");
    target.cover = Utils.findRequiredViewAsType(source, R.id.yt, "field 'cover'", ImageView.class);
    // coverMark is optional: if the layout has no view with that id, the field stays null instead
    // of throwing.
    target.coverMark = Utils.findOptionalViewAsType(source, R.id.yz, "field 'coverMark'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.ap2, "field 'title'", TextView.class);
    target.subCount = Utils.findRequiredViewAsType(source, R.id.aov, "field 'subCount'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.ao3, "field 'author'", TextView.class);
    target.subscribeView = Utils.findRequiredView(source, R.id.um, "field 'subscribeView'");
    target.subscribe = Utils.findRequiredViewAsType(source, R.id.z6, "field 'subscribe'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryListAdapter.ChannelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind hit the guard above.
    this.target = null;

    target.itemView = null;
    target.cover = null;
    target.coverMark = null;
    target.title = null;
    target.subCount = null;
    target.author = null;
    target.subscribeView = null;
    target.subscribe = null;
  }
}
