/*
 * Binds the views of a WelvilinNewPlayerVideoView layout onto the target's fields with the
 * ButterKnife helpers, and wires their click and long-click handlers after the parent media-view
 * binding has done its own part. Required lookups make binding fail if a view is absent, while
 * optional ones leave the field null. The tap handlers read the target's player, rewind and
 * forward steps and full-screen state when the tap happens, not when the views are bound. unbind
 * reverses all of this and may be called only once: it clears this class's fields and listeners
 * and then hands off to the parent.
 */
package fm.welvilin.audio.radio.podcast.ui.play.episode;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import fm.welvilin.audio.radio.podcast.ui.play.ColorableMediaRouteButton;
import fm.welvilin.audio.radio.podcast.ui.play.PlayPauseView;
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView;
import fm.welvilin.audio.radio.podcast.ui.views.ProgressImageButton;
import fm.welvilin.audio.radio.podcast.ui.views.RevealBackgroundView;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.WelviLinPlayer;
import fm.welvilin.player.exo.ui.AspectRatioFrameLayout;
import fm.welvilin.player.exo.ui.WelviLinTimeBar;
import fm.welvilin.player.exo.ui.PlayerVideoFrameView;

public class WelvilinNewPlayerVideoView_ViewBinding extends WelvilinNewPlayerMediaView_ViewBinding {
  /**
   * Bound target, held until unbind; it is nulled there, so a second unbind call throws instead of
   * clearing everything again.
   */
  public WelvilinNewPlayerVideoView target6;

  /**
   * Each view that gets a listener is also kept in a field here, because unbind nulls the target's
   * fields first and still needs these references to remove the listeners afterwards.
   */
  public View imageBackView;

  public View agjustView;

  public View btnFastBackView;

  public View btnFastForwardView;

  public View mediaFrameView;

  public View fullscreenControlsView;

  @UiThread
  public WelvilinNewPlayerVideoView_ViewBinding(WelvilinNewPlayerVideoView target, View source) {
    // The parent binding runs first; this constructor then fills the fields it handles and
    // attaches listeners to the clickable views.
    super(target, source);

    this.target6 = target;

    // A required lookup fails, naming the quoted field, when the id is missing from the layout or
    // the view has the wrong type.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.uk, "field 'rootView'", AspectRatioFrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.y3, "field 'imageBack' and method 'onClick'");
    target.imageBack = view;
    imageBackView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // imageBack and agjust both route to the same onClick; the tapped view passed in is the
        // only thing that differs between them.
        target.onClick(v);
      }
    });
    target.mediaRoute = Utils.findRequiredViewAsType(source, R.id.a4p, "field 'mediaRoute'", ColorableMediaRouteButton.class);
    view = Utils.findRequiredView(source, R.id.ab8, "field 'agjust' and method 'onClick'");
    target.agjust = view;
    agjustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.moreInfo = Utils.findRequiredView(source, R.id.a68, "field 'moreInfo'");
    // This is an optional lookup, so a layout without this id leaves playbackController null; the
    // media frame tap handler checks for that.
    target.playbackController = Utils.findOptionalViewAsType(source, R.id.ab9, "field 'playbackController'", FrameLayout.class);
    target.loadingProgress = Utils.findRequiredView(source, R.id.a3_, "field 'loadingProgress'");
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.yk, "field 'btnPlay'", PlayPauseView.class);
    view = Utils.findRequiredView(source, R.id.yl, "field 'btnFastBack', method 'onBtnFastBackClicked', and method 'onRewindOrForwardAdjust'");
    // castView checks that the found view is an ImageView before storing it.
    target.btnFastBack = Utils.castView(view, R.id.yl, "field 'btnFastBack'", ImageView.class);
    btnFastBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Rewind the current playback by the configured step
        WelvilinNewPlayerMediaView mediaView = target;
        // The player is read at tap time, so a tap made while no player is attached does nothing.
        WelviLinPlayer player = mediaView.player;
        if (player != null) {
          player.rewind(mediaView.rewindStep, "p");
        }
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        target.onRewindOrForwardAdjust();
        // Returning true consumes the long press, so lifting the finger afterwards does not also
        // fire the rewind click.
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.ym, "field 'btnFastForward', method 'onBtnFastForwardClicked', and method 'onRewindOrForwardAdjust'");
    target.btnFastForward = Utils.castView(view, R.id.ym, "field 'btnFastForward'", ImageView.class);
    btnFastForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Skip the current playback forward by the configured step
        WelvilinNewPlayerMediaView mediaView = target;
        WelviLinPlayer player = mediaView.player;
        if (player != null) {
          // This uses the same null guard as rewind, and forwardStep is read on every tap, so a
          // changed step takes effect on the next press.
          player.fastForward(mediaView.forwardStep, "p");
        }
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        target.onRewindOrForwardAdjust();
        // The long press is consumed as for rewind, and both buttons open the same
        // rewind-or-forward adjustment.
        return true;
      }
    });
    // These optional text and icon views may be missing from a given layout and then stay null.
    target.episodePosition = Utils.findOptionalViewAsType(source, R.id.an5, "field 'episodePosition'", TextView.class);
    target.episodeDuration = Utils.findOptionalViewAsType(source, R.id.an4, "field 'episodeDuration'", TextView.class);
    target.episodeTimeBar = Utils.findRequiredViewAsType(source, R.id.s8, "field 'episodeTimeBar'", WelviLinTimeBar.class);
    target.sleepTime = Utils.findOptionalViewAsType(source, R.id.any, "field 'sleepTime'", TextView.class);
    target.revealBackgroundView = Utils.findOptionalViewAsType(source, R.id.afc, "field 'revealBackgroundView'", RevealBackgroundView.class);
    target.btnPlaylist = Utils.findOptionalViewAsType(source, R.id.yn, "field 'btnPlaylist'", TypefaceIconView.class);
    target.episodeTitle = Utils.findOptionalViewAsType(source, R.id.s9, "field 'episodeTitle'", TextView.class);
    target.channelTitle = Utils.findOptionalViewAsType(source, R.id.ki, "field 'channelTitle'", TextView.class);
    target.videoSummary = Utils.findOptionalViewAsType(source, R.id.asz, "field 'videoSummary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.a4o, "field 'mediaFrame' and method 'onVideoViewClicked'");
    target.mediaFrame = Utils.castView(view, R.id.a4o, "field 'mediaFrame'", PlayerVideoFrameView.class);
    mediaFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Outside full screen a tap switches to landscape; in full screen it toggles the controls
        WelvilinNewPlayerVideoView videoView = target;
        boolean fullScreen = videoView.isFullScreen();
        // Landscape is only requested when the host is WelvilinNewPlayerActivity; any other host
        // ignores the tap.
        if (!fullScreen) {
          Activity activity = videoView.getActivity();
          if (activity instanceof WelvilinNewPlayerActivity) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
          }
        } else {
          FrameLayout playbackController = videoView.playbackController;
          // Example in full screen: with the controller hidden, a tap shows it; with it visible, a
          // tap hides it unless keepControllerVisible is set. If playbackController is null, the
          // show branch is skipped and the tap can only hide.
          if (playbackController != null && playbackController.getVisibility() != View.VISIBLE) {
            videoView.showPlaybackController();
          } else if (!videoView.keepControllerVisible) {
            videoView.hidePlaybackController();
          }
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.uq, "field 'fullscreenControls' and method 'onFullScreenClicked'");
    target.fullscreenControls = view;
    fullscreenControlsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Toggle between portrait and landscape
        WelvilinNewPlayerMediaView mediaView = target;
        mediaView.isFullScreen();
        Activity activity = mediaView.getActivity();
        if (activity instanceof WelvilinNewPlayerActivity) {
          // In full screen the tap returns to portrait, otherwise it asks for landscape; when
          // hosted outside WelvilinNewPlayerActivity the tap changes nothing.
          if (mediaView.isFullScreen()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
          }
        }
      }
    });
    // The download, favourite, comment, playlist and action bar views are all required, so binding
    // fails if any of them is missing.
    target.downloadBtn = Utils.findRequiredViewAsType(source, R.id.rj, "field 'downloadBtn'", ProgressImageButton.class);
    target.favBtnImageAnim = Utils.findRequiredViewAsType(source, R.id.rp, "field 'favBtnImageAnim'", LottieAnimationView.class);
    target.favBtnImage = Utils.findRequiredViewAsType(source, R.id.ro, "field 'favBtnImage'", ImageView.class);
    target.favCountText = Utils.findRequiredViewAsType(source, R.id.rq, "field 'favCountText'", TextView.class);
    target.favCountTextView = Utils.findRequiredView(source, R.id.rs, "field 'favCountTextView'");
    target.commentBtnText = Utils.findRequiredViewAsType(source, R.id.ra, "field 'commentBtnText'", TextView.class);
    target.commentBtnTextView = Utils.findRequiredView(source, R.id.rb, "field 'commentBtnTextView'");
    target.customPlaylistImage = Utils.findRequiredViewAsType(source, R.id.s2, "field 'customPlaylistImage'", ImageView.class);
    target.playerActionbar = Utils.findRequiredViewAsType(source, R.id.abd, "field 'playerActionbar'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    WelvilinNewPlayerVideoView target = this.target6;
    // target6 is nulled just below, so any second call to unbind ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target6 = null;

    // Clearing the fields stops the target from reaching views of a layout that is being
    // discarded.
    target.rootView = null;
    target.imageBack = null;
    target.mediaRoute = null;
    target.agjust = null;
    target.moreInfo = null;
    target.playbackController = null;
    target.loadingProgress = null;
    target.btnPlay = null;
    target.btnFastBack = null;
    target.btnFastForward = null;
    target.episodePosition = null;
    target.episodeDuration = null;
    target.episodeTimeBar = null;
    target.sleepTime = null;
    target.revealBackgroundView = null;
    target.btnPlaylist = null;
    target.episodeTitle = null;
    target.channelTitle = null;
    target.videoSummary = null;
    target.mediaFrame = null;
    target.fullscreenControls = null;
    target.downloadBtn = null;
    target.favBtnImageAnim = null;
    target.favBtnImage = null;
    target.favCountText = null;
    target.favCountTextView = null;
    target.commentBtnText = null;
    target.commentBtnTextView = null;
    target.customPlaylistImage = null;
    target.playerActionbar = null;

    // The anonymous listeners capture the target, so they are removed here; long-click listeners
    // are removed only from the two skip buttons that received them.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    agjustView.setOnClickListener(null);
    agjustView = null;
    btnFastBackView.setOnClickListener(null);
    btnFastBackView.setOnLongClickListener(null);
    btnFastBackView = null;
    btnFastForwardView.setOnClickListener(null);
    btnFastForwardView.setOnLongClickListener(null);
    btnFastForwardView = null;
    mediaFrameView.setOnClickListener(null);
    mediaFrameView = null;
    fullscreenControlsView.setOnClickListener(null);
    fullscreenControlsView = null;

    // The parent clears its own bindings last, after this class's part is gone.
    super.unbind();
  }
}
