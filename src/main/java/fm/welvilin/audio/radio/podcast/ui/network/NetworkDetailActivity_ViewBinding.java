/*
 * Adds the detail screen's title view to the episode base activity's binding. The parent binds its
 * views first, then title_view is looked up as a required TextView. unbind clears the title,
 * throws if bindings were already cleared, and then defers to the parent.
 */
package fm.welvilin.audio.radio.podcast.ui.network;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import fm.welvilin.audiobook.radio.podcastz.R;

import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeBaseActivity_ViewBinding;

public class NetworkDetailActivity_ViewBinding extends EpisodeBaseActivity_ViewBinding {
  public NetworkDetailActivity target;

  @UiThread
  public NetworkDetailActivity_ViewBinding(NetworkDetailActivity target, View source) {
    super(target, source);
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    NetworkDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;

    super.unbind();
  }
}
