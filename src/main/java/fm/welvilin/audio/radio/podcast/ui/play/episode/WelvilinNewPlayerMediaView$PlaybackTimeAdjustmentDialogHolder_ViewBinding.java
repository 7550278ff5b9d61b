/*
 * Binds the time-adjustment dialog holder's six widgets from the dialog's inflated layout and
 * sends clicks on the four stepping buttons to the holder's single onClick. The constructor fills
 * the holder's fields and keeps each clickable view in its own field. unbind later clears the
 * holder's fields and those views' listeners. Call unbind at most once, because a second call
 * finds target already null and throws.
 */
package fm.welvilin.audio.radio.podcast.ui.play.episode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fm.welvilin.audiobook.radio.podcastz.R;

public class WelvilinNewPlayerMediaView$PlaybackTimeAdjustmentDialogHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  public WelvilinNewPlayerMediaView.PlaybackTimeAdjustmentDialogHolder target;

  /**
   * This field and the next three hold the four clickable views, in binding order, so that unbind
   * can detach their listeners.
   */
  public View view2131297034;

  public View view2131297033;

  public View view2131297851;

  public View view2131297850;

  @UiThread
  public WelvilinNewPlayerMediaView$PlaybackTimeAdjustmentDialogHolder_ViewBinding(
      final WelvilinNewPlayerMediaView.PlaybackTimeAdjustmentDialogHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, so a layout without this button
    // fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.uf, "field 'forwardIncrease' and method 'onClick'");
    target.forwardIncrease = Utils.castView(view, R.id.uf, "field 'forwardIncrease'", ImageView.class);
    view2131297034 = view;
    // A debouncing listener ignores a click that arrives before the previous one is released on
    // the main thread, so a fast double tap steps the index only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ue, "field 'forwardDecrease' and method 'onClick'");
    target.forwardDecrease = Utils.castView(view, R.id.ue, "field 'forwardDecrease'", ImageView.class);
    view2131297033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The time labels get no click handler, so unbind does not need to keep them.
    target.forwardTime = Utils.findRequiredViewAsType(source, R.id.ug, "field 'forwardTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.afk, "field 'rewindIncrease' and method 'onClick'");
    target.rewindIncrease = Utils.castView(view, R.id.afk, "field 'rewindIncrease'", ImageView.class);
    view2131297851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.afj, "field 'rewindDecrease' and method 'onClick'");
    target.rewindDecrease = Utils.castView(view, R.id.afj, "field 'rewindDecrease'", ImageView.class);
    view2131297850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rewindTime = Utils.findRequiredViewAsType(source, R.id.afl, "field 'rewindTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelvilinNewPlayerMediaView.PlaybackTimeAdjustmentDialogHolder target = this.target;
    // A second unbind ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forwardIncrease = null;
    target.forwardDecrease = null;
    target.forwardTime = null;
    target.rewindIncrease = null;
    target.rewindDecrease = null;
    target.rewindTime = null;

    // The listeners are removed too, so the buttons stop reaching the holder after unbinding.
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    view2131297033.setOnClickListener(null);
    view2131297033 = null;
    view2131297851.setOnClickListener(null);
    view2131297851 = null;
    view2131297850.setOnClickListener(null);
    view2131297850 = null;
  }
}
