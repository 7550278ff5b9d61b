/*
 * Binds the preview activity's views by id and routes clicks on the like container, action button
 * and back view to its onClick. It keeps the clicked views so unbind can detach their listeners.
 * The parent binding handles the base activity's views. Unbind clears this class's fields first
 * and then calls the parent's.
 */
package fm.welvilin.locker.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity_ViewBinding;
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView;
import fm.welvilin.audiobook.radio.podcastz.R;

public class LockerThemePreviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  public LockerThemePreviewActivity target;

  /**
   * These three view fields exist only so unbind can remove the click listeners. The back view has
   * no field in the activity itself.
   */
  public View likeContainerView;

  public View actionButtonView;

  public View backView;

  @UiThread
  public LockerThemePreviewActivity_ViewBinding(final LockerThemePreviewActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable view, which is stored both in the activity field (cast where
    // needed) and in this class's own field.
    View view;
    target.mScreenshotImage = Utils.findRequiredViewAsType(source, R.id.apd, "field 'mScreenshotImage'", ImageView.class);
    target.mThemeSummary = Utils.findRequiredViewAsType(source, R.id.apg, "field 'mThemeSummary'", TextView.class);
    target.mLikeIcon = Utils.findRequiredViewAsType(source, R.id.a1m, "field 'mLikeIcon'", TypefaceIconView.class);
    view = Utils.findRequiredView(source, R.id.a1j, "field 'mLikeContainer' and method 'onClick'");
    target.mLikeContainer = view;
    likeContainerView = view;
    // The debouncing listener keeps quick repeated taps from each reaching onClick, so a double
    // tap does not queue the apply broadcast twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bc, "field 'mActionButton' and method 'onClick'");
    target.mActionButton = Utils.castView(view, R.id.bc, "field 'mActionButton'", TextView.class);
    actionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.fh, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LockerThemePreviewActivity target = this.target;
    // A second unbind throws, so it may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScreenshotImage = null;
    target.mThemeSummary = null;
    target.mLikeIcon = null;
    target.mLikeContainer = null;
    target.mActionButton = null;
    target.mProgressBar = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    likeContainerView.setOnClickListener(null);
    likeContainerView = null;
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The parent unbind runs last, after this class's own fields are released.
    super.unbind();
  }
}
