/*
 * Binds the header holder's message text, channel count text and select-all checkbox, and clears
 * them again. The constructor looks up each view as a required, typed view in the source and
 * stores it on the target. unbind nulls the three fields and the target, so a second call throws.
 */
package fm.welvilin.audio.radio.podcast.ui.settings.opml;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.welvilin.audiobook.radio.podcastz.R;

public class OpmlSelectChannelAdapter$SelectChannelHeaderViewHolder_ViewBinding implements Unbinder {
  public OpmlSelectChannelAdapter.SelectChannelHeaderViewHolder target;

  @UiThread
  public OpmlSelectChannelAdapter$SelectChannelHeaderViewHolder_ViewBinding(
      OpmlSelectChannelAdapter.SelectChannelHeaderViewHolder target, View source) {
    this.target = target;

    target.textSelectMsg = Utils.findRequiredViewAsType(source, R.id.ans, "field 'textSelectMsg'", TextView.class);
    target.channelCount = Utils.findRequiredViewAsType(source, R.id.amz, "field 'channelCount'", TextView.class);
    target.selectAll = Utils.findRequiredViewAsType(source, R.id.kr, "field 'selectAll'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpmlSelectChannelAdapter.SelectChannelHeaderViewHolder target = this.target;
    // Nulling this.target right after this check makes unbind a one-shot call per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textSelectMsg = null;
    target.channelCount = null;
    target.selectAll = null;
  }
}
