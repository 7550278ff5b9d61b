/*
 * Binds the views of a channel suggestion row to the public fields of a
 * SuggestionAdapter.ChannelViewHolder, and clears those fields later. The constructor looks up
 * each view by id under the given root view. unbind releases every field and may run only once per
 * binding.
 */
package fm.welvilin.audio.radio.podcast.ui.search.suggestion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import fm.welvilin.audiobook.radio.podcastz.R;

public class SuggestionAdapter$ChannelViewHolder_ViewBinding implements Unbinder {
  public SuggestionAdapter.ChannelViewHolder target;

  @UiThread
  public SuggestionAdapter$ChannelViewHolder_ViewBinding(SuggestionAdapter.ChannelViewHolder target,
      View source) {
    this.target = target;

    // A required lookup fails with the quoted field name when its id is missing from the inflated
    // layout, so the channel row layout must contain each of these ids.
    target.itemView = Utils.findRequiredView(source, R.id.j3, "field 'itemView'");
    target.cover = Utils.findRequiredViewAsType(source, R.id.yt, "field 'cover'", ImageView.class);
    // coverMark is the only optional view here. It stays null when the layout lacks it, which is
    // why the adapter null-checks it before use.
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
    SuggestionAdapter.ChannelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a second unbind throws instead of
    // doing nothing.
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
