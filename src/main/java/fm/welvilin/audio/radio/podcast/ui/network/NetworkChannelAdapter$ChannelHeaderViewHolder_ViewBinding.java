/*
 * Binds the five view fields of a header holder to views looked up by id in its layout, and clears
 * those fields again on unbind. The constructor finds each id in source, and findRequiredView
 * throws with the field's name in the message if an id is absent. unbind may run only once,
 * because target is nulled after the first call and a second call throws IllegalStateException.
 */
package fm.welvilin.audio.radio.podcast.ui.network;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.welvilin.audiobook.radio.podcastz.R;

public class NetworkChannelAdapter$ChannelHeaderViewHolder_ViewBinding implements Unbinder {
  public NetworkChannelAdapter.ChannelHeaderViewHolder target;

  @UiThread
  public NetworkChannelAdapter$ChannelHeaderViewHolder_ViewBinding(NetworkChannelAdapter.ChannelHeaderViewHolder target,
      View source) {
    this.target = target;

    // Also checks the class, so the call fails if the view with this id is not a TextView.
    target.channelCountView = Utils.findRequiredViewAsType(source, R.id.ao9, "field 'channelCountView'", TextView.class);
    target.searchOpenBtn = Utils.findRequiredView(source, R.id.ah5, "field 'searchOpenBtn'");
    target.searchLayout = Utils.findRequiredView(source, R.id.ah7, "field 'searchLayout'");
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.ah1, "field 'searchEdit'", EditText.class);
    target.searchCloseBtn = Utils.findRequiredView(source, R.id.agy, "field 'searchCloseBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NetworkChannelAdapter.ChannelHeaderViewHolder target = this.target;
    // A repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.channelCountView = null;
    target.searchOpenBtn = null;
    target.searchLayout = null;
    target.searchEdit = null;
    target.searchCloseBtn = null;
  }
}
