/*
 * Binds the cover image, title and description views of one H5 playlist card to its holder, and
 * releases them on unbind. Each lookup throws if its id is absent or the view has the wrong class.
 * Unbind works only once; after that, target is null and a further call throws.
 */
package fm.welvilin.audio.radio.podcast.ui.discovery.featured;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.welvilin.audiobook.radio.podcastz.R;

public class FeaturedH5PlayListAdapter$FeaturedH5PlayListItemHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  public FeaturedH5PlayListAdapter.FeaturedH5PlayListItemHolder target;

  @UiThread
  public FeaturedH5PlayListAdapter$FeaturedH5PlayListItemHolder_ViewBinding(
      FeaturedH5PlayListAdapter.FeaturedH5PlayListItemHolder target, View source) {
    this.target = target;

    target.coverView = Utils.findRequiredViewAsType(source, R.id.zc, "field 'coverView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.a0h, "field 'titleView'", TextView.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.a0c, "field 'descView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedH5PlayListAdapter.FeaturedH5PlayListItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the holder's references to the card's views.
    target.coverView = null;
    target.titleView = null;
    target.descView = null;
  }
}
