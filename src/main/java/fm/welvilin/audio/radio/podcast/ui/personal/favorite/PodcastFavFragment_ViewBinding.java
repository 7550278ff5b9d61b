/*
 * Binds the favorites fragment's views on top of the base episode-fragment bindings. The
 * constructor calls super first and then looks up an optional swipe-refresh view, which stays null
 * if the layout lacks it. unbind() clears that field and then defers to super, and throws if
 * called twice.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.favorite;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeBaseFragment_ViewBinding;
import fm.welvilin.audiobook.radio.podcastz.R;

public class PodcastFavFragment_ViewBinding extends EpisodeBaseFragment_ViewBinding {
  public PodcastFavFragment target;

  @UiThread
  public PodcastFavFragment_ViewBinding(PodcastFavFragment target, View source) {
    super(target, source);

    this.target = target;

    // findOptionalViewAsType returns null when the id is absent, so the fragment null-checks
    // swipeRefreshLayout before every use.
    target.swipeRefreshLayout = Utils.findOptionalViewAsType(source, R.id.alc, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PodcastFavFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This field is cleared before super.unbind() releases the base bindings.
    target.swipeRefreshLayout = null;

    super.unbind();
  }
}
