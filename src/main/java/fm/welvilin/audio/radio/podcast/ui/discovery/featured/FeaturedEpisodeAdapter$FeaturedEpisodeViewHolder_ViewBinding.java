/*
 * Wires the four views of one featured episode row into its holder's fields, and clears them again
 * on unbind. The constructor must run before the holder's fields are read. Unbind works only once:
 * a second call throws, because target is already null.
 */
package fm.welvilin.audio.radio.podcast.ui.discovery.featured;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView;
import fm.welvilin.audiobook.radio.podcastz.R;

public class FeaturedEpisodeAdapter$FeaturedEpisodeViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  public FeaturedEpisodeAdapter.FeaturedEpisodeViewHolder target;

  @UiThread
  public FeaturedEpisodeAdapter$FeaturedEpisodeViewHolder_ViewBinding(
      FeaturedEpisodeAdapter.FeaturedEpisodeViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and the quoted field name appears in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.ap2, "field 'title'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.aod, "field 'duration'", TextView.class);
    target.update = Utils.findRequiredViewAsType(source, R.id.ap5, "field 'update'", TextView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.xo, "field 'play'", TypefaceIconView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedEpisodeAdapter.FeaturedEpisodeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.duration = null;
    target.update = null;
    target.play = null;
  }
}
