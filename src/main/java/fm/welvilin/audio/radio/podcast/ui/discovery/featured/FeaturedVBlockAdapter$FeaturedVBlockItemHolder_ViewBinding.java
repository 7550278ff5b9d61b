/*
 * Binds the cover, payment mark, title and description views of one vertical-block card to its
 * holder, and releases them on unbind. A missing id or a view of the wrong class makes the
 * constructor throw and name the field. Unbind succeeds once and throws afterwards, because target
 * is then null.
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

public class FeaturedVBlockAdapter$FeaturedVBlockItemHolder_ViewBinding implements Unbinder {
  public FeaturedVBlockAdapter.FeaturedVBlockItemHolder target;

  @UiThread
  public FeaturedVBlockAdapter$FeaturedVBlockItemHolder_ViewBinding(
      FeaturedVBlockAdapter.FeaturedVBlockItemHolder target, View source) {
    this.target = target;

    target.coverView = Utils.findRequiredViewAsType(source, R.id.zc, "field 'coverView'", ImageView.class);
    // The mark view is looked up like the others, so the card layout must contain it even when it
    // stays hidden.
    target.markView = Utils.findRequiredViewAsType(source, R.id.zd, "field 'markView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.a0h, "field 'titleView'", TextView.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.a0c, "field 'descView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedVBlockAdapter.FeaturedVBlockItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverView = null;
    target.markView = null;
    target.titleView = null;
    target.descView = null;
  }
}
