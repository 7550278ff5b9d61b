/*
 * Copies the card view and cover image out of an inflated grid row into a GridViewHolder, failing
 * at once if either is missing or the cover is not an ImageView. unbind reverses this by nulling
 * both fields.
 */
package fm.welvilin.audio.radio.podcast.ui.discovery.featured;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.welvilin.audiobook.radio.podcastz.R;

public class ActivityAdapter$GridViewHolder_ViewBinding implements Unbinder {
  public ActivityAdapter.GridViewHolder target;

  @UiThread
  public ActivityAdapter$GridViewHolder_ViewBinding(ActivityAdapter.GridViewHolder target,
      View source) {
    this.target = target;

    target.cardView = Utils.findRequiredView(source, R.id.j3, "field 'cardView'");
    target.cover = Utils.findRequiredViewAsType(source, R.id.yt, "field 'cover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAdapter.GridViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.cover = null;
  }
}
