/*
 * Fills the four views of a FeaturedVBlockItemHolder from a row view: cover, payment mark, title
 * and description. Each lookup requires the view to exist with the given type, and unbind nulls
 * them all.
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

public class FeaturedBgVBlockAdapter$FeaturedVBlockItemHolder_ViewBinding implements Unbinder {
  public FeaturedBgVBlockAdapter.FeaturedVBlockItemHolder target;

  @UiThread
  public FeaturedBgVBlockAdapter$FeaturedVBlockItemHolder_ViewBinding(
      FeaturedBgVBlockAdapter.FeaturedVBlockItemHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes ButterKnife throw here, so the row layout
    // must contain all four views.
    target.coverView = Utils.findRequiredViewAsType(source, R.id.zc, "field 'coverView'", ImageView.class);
    target.markView = Utils.findRequiredViewAsType(source, R.id.zd, "field 'markView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.a0h, "field 'titleView'", TextView.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.a0c, "field 'descView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedBgVBlockAdapter.FeaturedVBlockItemHolder target = this.target;
    // Clearing target first makes any second unbind throw instead of touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverView = null;
    target.markView = null;
    target.titleView = null;
    target.descView = null;
  }
}
