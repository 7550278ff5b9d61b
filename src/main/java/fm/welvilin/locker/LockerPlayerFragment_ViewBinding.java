/*
 * Connects the lock-screen player fragment's fields to views in its layout and routes clicks on
 * four views to onClickPlayButton. The play button, fast forward, fast rewind and one further view
 * all share that handler, so the fragment must tell them apart by the view passed in. The
 * listeners are debounced, so rapid repeated clicks are ignored. The clickable views are also kept
 * here so that unbind can detach their listeners after clearing the fragment's fields.
 */
package fm.welvilin.locker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fm.welvilin.audio.radio.podcast.ui.play.PlayPauseButton;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.exo.ui.WelviLinTimeBar;

public class LockerPlayerFragment_ViewBinding implements Unbinder {
  public LockerPlayerFragment target;

  /**
   * These four click-target views are held so unbind can remove their listeners; the last one,
   * playClickView, has no matching field in the fragment.
   */
  public View buttonPlayView;

  public View fastForwardView;

  public View fastRewindView;

  public View playClickView;

  @UiThread
  public LockerPlayerFragment_ViewBinding(final LockerPlayerFragment target, View source) {
    this.target = target;

    View view;
    target.mBlankView = Utils.findRequiredView(source, R.id.gh, "field 'mBlankView'");
    target.mTimeBar = Utils.findRequiredViewAsType(source, R.id.s8, "field 'mTimeBar'", WelviLinTimeBar.class);
    target.mTextViewPosition = Utils.findRequiredViewAsType(source, R.id.s3, "field 'mTextViewPosition'", TextView.class);
    target.mTextViewDuration = Utils.findRequiredViewAsType(source, R.id.rk, "field 'mTextViewDuration'", TextView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.s9, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewDes = Utils.findRequiredViewAsType(source, R.id.rh, "field 'mTextViewDes'", TextView.class);
    target.mImageViewCover = Utils.findRequiredViewAsType(source, R.id.re, "field 'mImageViewCover'", ImageView.class);
    // Found and cast in two steps because the same view is both a field and a click target;
    // castView fails if it is not a PlayPauseButton.
    view = Utils.findRequiredView(source, R.id.aav, "field 'mButtonPlay' and method 'onClickPlayButton'");
    target.mButtonPlay = Utils.castView(view, R.id.aav, "field 'mButtonPlay'", PlayPauseButton.class);
    buttonPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPlayButton(v);
      }
    });
    // Fast forward and fast rewind are kept as plain View fields and report their clicks to the
    // same handler as the play button.
    view = Utils.findRequiredView(source, R.id.t4, "field 'mViewFastForward' and method 'onClickPlayButton'");
    target.mViewFastForward = view;
    fastForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPlayButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.t5, "field 'mViewFastRewind' and method 'onClickPlayButton'");
    target.mViewFastRewind = view;
    fastRewindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPlayButton(v);
      }
    });
    target.mVolumeBar = Utils.findRequiredViewAsType(source, R.id.au3, "field 'mVolumeBar'", WelviLinTimeBar.class);
    target.mRedhot = Utils.findRequiredViewAsType(source, R.id.apc, "field 'mRedhot'", ImageView.class);
    target.mPositionRegion = Utils.findRequiredView(source, R.id.apu, "field 'mPositionRegion'");
    // Bound only for its click; no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.apf, "method 'onClickPlayButton'");
    playClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPlayButton(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LockerPlayerFragment target = this.target;
    // Like the activity binding, this allows one unbind; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBlankView = null;
    target.mTimeBar = null;
    target.mTextViewPosition = null;
    target.mTextViewDuration = null;
    target.mTextViewTitle = null;
    target.mTextViewDes = null;
    target.mImageViewCover = null;
    target.mButtonPlay = null;
    target.mViewFastForward = null;
    target.mViewFastRewind = null;
    target.mVolumeBar = null;
    target.mRedhot = null;
    target.mPositionRegion = null;

    // Each anonymous listener captures the fragment, so removing the listeners stops the views
    // from keeping the fragment reachable after the fields are cleared.
    buttonPlayView.setOnClickListener(null);
    buttonPlayView = null;
    fastForwardView.setOnClickListener(null);
    fastForwardView = null;
    fastRewindView.setOnClickListener(null);
    fastRewindView = null;
    playClickView.setOnClickListener(null);
    playClickView = null;
  }
}
