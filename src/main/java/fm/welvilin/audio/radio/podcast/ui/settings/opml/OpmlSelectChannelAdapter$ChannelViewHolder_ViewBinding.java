/*
 * Binds the six view fields of a channel row holder and clears them again. The constructor fills
 * each public field on the target holder with a required, typed lookup in the source view. unbind
 * nulls those fields and drops the target, so it works once per binding.
 */
package fm.welvilin.audio.radio.podcast.ui.settings.opml;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.welvilin.audiobook.radio.podcastz.R;

public class OpmlSelectChannelAdapter$ChannelViewHolder_ViewBinding implements Unbinder {
  public OpmlSelectChannelAdapter.ChannelViewHolder target;

  @UiThread
  public OpmlSelectChannelAdapter$ChannelViewHolder_ViewBinding(
      OpmlSelectChannelAdapter.ChannelViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // field name appears in that error; here the card lands in the holder's own itemView field.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.j3, "field 'itemView'", CardView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.yt, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.ap2, "field 'title'", TextView.class);
    target.subCount = Utils.findRequiredViewAsType(source, R.id.aov, "field 'subCount'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.ao3, "field 'author'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.ks, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpmlSelectChannelAdapter.ChannelViewHolder target = this.target;
    // Because this.target is nulled first, a second unbind finds null and throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.cover = null;
    target.title = null;
    target.subCount = null;
    target.author = null;
    target.checkBox = null;
  }
}
