/*
 * Butter Knife binding for the navigation holder. The constructor finds the card, cover image and
 * title views inside the item view and assigns them to the holder, throwing if any of them is
 * missing. unbind nulls all three fields. A second unbind throws IllegalStateException because
 * target has already been cleared.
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

public class NavigationAdapter$NavigationViewHolder_ViewBinding implements Unbinder {
  public NavigationAdapter.NavigationViewHolder target;

  @UiThread
  public NavigationAdapter$NavigationViewHolder_ViewBinding(
      NavigationAdapter.NavigationViewHolder target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredView(source, R.id.j3, "field 'cardView'");
    target.cover = Utils.findRequiredViewAsType(source, R.id.yt, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.ap2, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationAdapter.NavigationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.cardView = null;
    target.cover = null;
    target.title = null;
  }
}
