/*
 * Binds a theme card's views into the holder's fields by looking each one up by id under the
 * card's root view, and clears them again on unbind. The constructor fills all seven fields.
 * Unbind nulls them and drops the target, so it may run only once per binding.
 */
package fm.welvilin.locker.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView;
import fm.welvilin.audiobook.radio.podcastz.R;

public class LockerSettingAdapter$ThemeItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Null afterward marks the binding as cleared.
   */
  public LockerSettingAdapter.ThemeItemViewHolder target;

  @UiThread
  public LockerSettingAdapter$ThemeItemViewHolder_ViewBinding(
      LockerSettingAdapter.ThemeItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the card layout must hold all seven ids.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.apm, "field 'mCardView'", CardView.class);
    target.mThumbImage = Utils.findRequiredViewAsType(source, R.id.apn, "field 'mThumbImage'", ImageView.class);
    target.mThemeSelect = Utils.findRequiredViewAsType(source, R.id.ape, "field 'mThemeSelect'", ImageView.class);
    target.mThemeNew = Utils.findRequiredViewAsType(source, R.id.apa, "field 'mThemeNew'", ImageView.class);
    target.mLikeIcon = Utils.findRequiredViewAsType(source, R.id.a1m, "field 'mLikeIcon'", TypefaceIconView.class);
    target.mLikeCount = Utils.findRequiredViewAsType(source, R.id.a1l, "field 'mLikeCount'", TextView.class);
    target.mDownloadIcon = Utils.findRequiredViewAsType(source, R.id.pl, "field 'mDownloadIcon'", TypefaceIconView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockerSettingAdapter.ThemeItemViewHolder target = this.target;
    // A second unbind call ends here and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mThumbImage = null;
    target.mThemeSelect = null;
    target.mThemeNew = null;
    target.mLikeIcon = null;
    target.mLikeCount = null;
    target.mDownloadIcon = null;
  }
}
