/*
 * Butter Knife binding for the vertical-grid holder. The constructor finds the card and cover
 * views inside the item view and writes them into the holder's fields, throwing if either id is
 * missing. unbind nulls those fields again and may run only once per binding.
 */
package fm.welvilin.audio.radio.podcast.ui.discovery.featured;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.welvilin.audiobook.radio.podcastz.R;

public class FeaturedVGridListAdapter$VGridViewHolder_ViewBinding implements Unbinder {
  public FeaturedVGridListAdapter.VGridViewHolder target;

  @UiThread
  public FeaturedVGridListAdapter$VGridViewHolder_ViewBinding(
      FeaturedVGridListAdapter.VGridViewHolder target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredView(source, R.id.j3, "field 'cardView'");
    target.cover = Utils.findRequiredViewAsType(source, R.id.yt, "field 'cover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedVGridListAdapter.VGridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails at the guard above
    // instead of running twice.
    this.target = null;

    target.cardView = null;
    target.cover = null;
  }
}
