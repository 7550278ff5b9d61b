/*
 * Binds the audio player view to its inflated layout. The constructor lets the parent binding run
 * first, then looks up each view by resource id and stores it in the target's fields. It also
 * attaches click or long-click listeners that either call back into the target or act directly on
 * its player, preferences, locker helper and event logger. Views that carry a listener are also
 * kept in this binding's own fields, so unbind can detach those listeners after the target's
 * fields are cleared. unbind may run only once; it nulls the target fields, removes the listeners,
 * and then calls the parent's unbind.
 */
package fm.welvilin.audio.radio.podcast.ui.play.episode;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import fm.welvilin.audio.radio.podcast.ui.play.ColorableMediaRouteButton;
import fm.welvilin.audio.radio.podcast.ui.play.PlayPauseView;
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView;
import fm.welvilin.audio.radio.podcast.ui.views.CheckableImageButton;
import fm.welvilin.audio.radio.podcast.ui.views.ProgressImageButton;
import fm.welvilin.audio.radio.podcast.ui.views.RevealBackgroundView;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.WelviLinPlayer;
import fm.welvilin.player.exo.ui.WelviLinTimeBar;

import app.toast.ToastUtils;

/**
 * Extends the media-view binding so that one target gets both the parent's fields and the fields
 * bound here; the parent constructor finishes before any lookup in this class.
 */
public class WelvilinNewPlayerAudioView_ViewBinding extends WelvilinNewPlayerMediaView_ViewBinding {
  /**
   * The bound view; unbind sets it to null and checks it first, so a second unbind throws instead
   * of touching views that were already released.
   */
  public WelvilinNewPlayerAudioView target5;

  /**
   * Each View field in this class holds the exact view that received a listener in the
   * constructor, because unbind detaches listeners through these references after the target's own
   * fields have been nulled.
   */
  public View imageBack;

  public View agjust;

  public View sleepTimeView;

  public View btnFastBack;

  public View btnFastForward;

  public View btnPlaylist;

  public View episodeTitle;

  public View mAdvanceControlLayout;

  public View mVolumeBoost;

  public View mPreEpisode;

  public View mNextEpisode;

  public View mPlayerSpeed;

  public View mHeadContentFrameLayout;

  public View lockerTipEnableButton;

  public View lockerTipCloseButton;

  public View actionBarCoverContainer;

  /**
   * Must run on the UI thread because it reads views and sets listeners. A required lookup throws
   * IllegalStateException if the source lacks that id, which stops construction partway with the
   * earlier listeners already attached.
   */
  @UiThread
  public WelvilinNewPlayerAudioView_ViewBinding(WelvilinNewPlayerAudioView target, View source) {
    super(target, source);

    this.target5 = target;

    View view;
    // The description string is used only in the error message when the view is missing; it has no
    // effect on what gets bound.
    view = Utils.findRequiredView(source, R.id.y3, "field 'imageBack' and method 'onClick'");
    target.imageBack = view;
    imageBack = view;
    // The debouncing listener drops taps that arrive before the previous debounced tap has been
    // released on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The same target.onClick receives taps from this view and the other shared-handler views
        // below; v is the tapped view, and it is the only thing that tells them apart.
        target.onClick(v);
      }
    });
    // Views bound without a listener are stored only on the target; unbind nulls them but has
    // nothing to detach.
    target.mediaRoute = Utils.findRequiredViewAsType(source, R.id.a4p, "field 'mediaRoute'", ColorableMediaRouteButton.class);
    view = Utils.findRequiredView(source, R.id.ab8, "field 'agjust' and method 'onClick'");
    target.agjust = view;
    agjust = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yo, "field 'sleepTimeView' and method 'onLongClickSleepTime'");
    target.sleepTimeView = view;
    sleepTimeView = view;
    // Only a long-click listener is set here, so a short tap on this view gets no handler from
    // this binding.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        ToastUtils.showTooltip(v, target.getContext().getString(R.string.aco));
        // Returning true consumes the long press, so Android does not also deliver a click for the
        // same touch.
        return true;
      }
    });
    target.moreInfo = Utils.findRequiredView(source, R.id.a68, "field 'moreInfo'");
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.yk, "field 'btnPlay'", PlayPauseView.class);
    target.loadingProgress = Utils.findRequiredView(source, R.id.a3_, "field 'loadingProgress'");
    view = Utils.findRequiredView(source, R.id.yl, "field 'btnFastBack', method 'onBtnFastBackClicked', and method 'onRewindOrForwardAdjust'");
    // castView throws IllegalStateException if the found view is not an ImageView; the binding's
    // own field keeps the uncast View, which is all unbind needs.
    target.btnFastBack = Utils.castView(view, R.id.yl, "field 'btnFastBack'", ImageView.class);
    btnFastBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The code reads target.player at tap time rather than capturing it during binding. A
        // player that is set or replaced later is therefore used, and a tap made before any player
        // exists is ignored.
        WelviLinPlayer player = target.player;
        if (player != null) {
          // Seeks by whatever target.rewindMs holds when the tap happens; for example, 15000 moves
          // the position back 15 seconds.
          player.seekBackward(target.rewindMs, "p");
        }
      }
    });
    // This view carries both a tap handler and a long-press handler, so unbind clears both for it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        target.onRewindOrForwardAdjust();
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.ym, "field 'btnFastForward', method 'onBtnFastForwardClicked', and method 'onRewindOrForwardAdjust'");
    target.btnFastForward = Utils.castView(view, R.id.ym, "field 'btnFastForward'", ImageView.class);
    btnFastForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        WelviLinPlayer player = target.player;
        if (player != null) {
          // Mirrors the rewind handler: forwardMs is read at tap time, and a null player makes the
          // tap a no-op.
          player.seekForward(target.forwardMs, "p");
        }
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        target.onRewindOrForwardAdjust();
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.yn, "field 'btnPlaylist' and method 'onLongClickPlaylistBtn'");
    target.btnPlaylist = Utils.castView(view, R.id.yn, "field 'btnPlaylist'", TypefaceIconView.class);
    btnPlaylist = view;
    // As with the sleep-time view, only the long press is handled here, and it shows a tooltip
    // from a string resource.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        ToastUtils.showTooltip(v, target.getContext().getString(R.string.a3a));
        return true;
      }
    });
    target.episodeCoverLayout = Utils.findRequiredView(source, R.id.iv, "field 'episodeCoverLayout'");
    target.episodeCover = Utils.findRequiredViewAsType(source, R.id.ye, "field 'episodeCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.s9, "field 'episodeTitle' and method 'onClick'");
    target.episodeTitle = Utils.castView(view, R.id.s9, "field 'episodeTitle'", TextView.class);
    episodeTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.channelTitle = Utils.findRequiredViewAsType(source, R.id.ki, "field 'channelTitle'", TextView.class);
    target.episodeTimeBar = Utils.findRequiredViewAsType(source, R.id.s8, "field 'episodeTimeBar'", WelviLinTimeBar.class);
    target.bgLayoutView = Utils.findRequiredView(source, R.id.fu, "field 'bgLayoutView'");
    target.revealBackgroundView = Utils.findRequiredViewAsType(source, R.id.afc, "field 'revealBackgroundView'", RevealBackgroundView.class);
    target.sleepTime = Utils.findRequiredViewAsType(source, R.id.any, "field 'sleepTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dm, "field 'mAdvanceControlLayout' and method 'onClick'");
    target.mAdvanceControlLayout = Utils.castView(view, R.id.dm, "field 'mAdvanceControlLayout'", ViewGroup.class);
    mAdvanceControlLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEpisodeStartTime = Utils.findRequiredViewAsType(source, R.id.s5, "field 'mEpisodeStartTime'", TextView.class);
    target.mEpisodeEndTime = Utils.findRequiredViewAsType(source, R.id.rm, "field 'mEpisodeEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.au4, "field 'mVolumeBoost' and method 'onClick'");
    target.mVolumeBoost = Utils.castView(view, R.id.au4, "field 'mVolumeBoost'", CheckableImageButton.class);
    mVolumeBoost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.abi, "field 'mPreEpisode' and method 'onClick'");
    target.mPreEpisode = Utils.castView(view, R.id.abi, "field 'mPreEpisode'", ImageView.class);
    mPreEpisode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.abh, "field 'mNextEpisode' and method 'onClick'");
    target.mNextEpisode = Utils.castView(view, R.id.abh, "field 'mNextEpisode'", ImageView.class);
    mNextEpisode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.abj, "field 'mPlayerSpeed' and method 'onClick'");
    target.mPlayerSpeed = Utils.castView(view, R.id.abj, "field 'mPlayerSpeed'", TextView.class);
    mPlayerSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_, "field 'mHeadContentFrameLayout' and method 'onClick'");
    target.mHeadContentFrameLayout = Utils.castView(view, R.id.at_, "field 'mHeadContentFrameLayout'", ViewGroup.class);
    mHeadContentFrameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here up to the optional lookups, every view is required and has no handler, so a layout
    // that lacks any of these ids fails construction.
    target.downloadBtn = Utils.findRequiredViewAsType(source, R.id.rj, "field 'downloadBtn'", ProgressImageButton.class);
    target.favBtnImageAnim = Utils.findRequiredViewAsType(source, R.id.rp, "field 'favBtnImageAnim'", LottieAnimationView.class);
    target.favBtnImage = Utils.findRequiredViewAsType(source, R.id.ro, "field 'favBtnImage'", ImageView.class);
    target.favCountText = Utils.findRequiredViewAsType(source, R.id.rq, "field 'favCountText'", TextView.class);
    target.favCountTextView = Utils.findRequiredView(source, R.id.rs, "field 'favCountTextView'");
    target.commentBtnText = Utils.findRequiredViewAsType(source, R.id.ra, "field 'commentBtnText'", TextView.class);
    target.commentBtnTextView = Utils.findRequiredView(source, R.id.rb, "field 'commentBtnTextView'");
    target.lockerTipCardView = Utils.findRequiredViewAsType(source, R.id.a3g, "field 'lockerTipCardView'", CardView.class);
    target.customPlaylistImage = Utils.findRequiredViewAsType(source, R.id.s2, "field 'customPlaylistImage'", ImageView.class);
    target.playerActionbar = Utils.findRequiredViewAsType(source, R.id.abd, "field 'playerActionbar'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.b1, "field 'actionBarCoverContainer' and method 'onClick'");
    target.actionBarCoverContainer = Utils.castView(view, R.id.b1, "field 'actionBarCoverContainer'", CardView.class);
    actionBarCoverContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.actionBarCoverView = Utils.findRequiredViewAsType(source, R.id.b2, "field 'actionBarCoverView'", ImageView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.cp, "field 'adContainer'", CardView.class);
    target.adCoverBackground = Utils.findRequiredViewAsType(source, R.id.cq, "field 'adCoverBackground'", ImageView.class);
    target.adViewContainer = Utils.findRequiredViewAsType(source, R.id.cr, "field 'adViewContainer'", FrameLayout.class);
    target.animationContainerView = Utils.findRequiredViewAsType(source, R.id.e9, "field 'animationContainerView'", CardView.class);
    target.animationImageView = Utils.findRequiredViewAsType(source, R.id.e8, "field 'animationImageView'", ImageView.class);
    // The optional lookups from here to accountBgView return null when the layout lacks the id
    // instead of throwing, so code that uses these target fields must allow for null.
    target.titleViewContainer = Utils.findOptionalViewAsType(source, R.id.sb, "field 'titleViewContainer'", LinearLayout.class);
    target.promotionRootView = Utils.findOptionalViewAsType(source, R.id.ad8, "field 'promotionRootView'", FrameLayout.class);
    target.promotionContainer = Utils.findOptionalViewAsType(source, R.id.ad6, "field 'promotionContainer'", LinearLayout.class);
    target.accountNameView = Utils.findOptionalViewAsType(source, R.id.as, "field 'accountNameView'", TextView.class);
    target.promotionCloseView = Utils.findOptionalViewAsType(source, R.id.ad5, "field 'promotionCloseView'", ImageView.class);
    target.contentImageViewContainer = Utils.findOptionalViewAsType(source, R.id.ma, "field 'contentImageViewContainer'", CardView.class);
    target.contentImageView = Utils.findOptionalViewAsType(source, R.id.m_, "field 'contentImageView'", ImageView.class);
    target.contentView = Utils.findOptionalViewAsType(source, R.id.mc, "field 'contentView'", TextView.class);
    target.promotionActionButton = Utils.findOptionalViewAsType(source, R.id.ad4, "field 'promotionActionButton'", TextView.class);
    target.accountIcon = Utils.findOptionalViewAsType(source, R.id.ap, "field 'accountIcon'", ImageView.class);
    target.accountBgView = Utils.findOptionalViewAsType(source, R.id.ao, "field 'accountBgView'", ImageView.class);
    // Only a method is bound to this view and no target field receives it; this binding's own
    // field is the only reference unbind uses to detach its listener.
    view = Utils.findRequiredView(source, R.id.a3i, "method 'onLockerTipEnable'");
    lockerTipEnableButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Persists the enabled flag before starting lockerHelper, then logs the tap and hides the
        // tip card; the close handler below ends the same way.
        target.preferences.putBoolean("slp_enable", true);
        target.lockerHelper.start();
        target.eventLogger.tracker.logEvent("user_action", "slp_player_promo_clk", "");
        // 8 is View.GONE, so the card is hidden and also gives up its layout space.
        target.lockerTipCardView.setVisibility(8);
      }
    });
    view = Utils.findRequiredView(source, R.id.a3h, "method 'onLockerTipClose'");
    lockerTipCloseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Records when the tip was closed as epoch milliseconds, rather than a plain boolean.
        target.preferences.putLong("slp_tip_close", System.currentTimeMillis());
        target.eventLogger.tracker.logEvent("user_action", "slp_player_promo_close", "");
        target.lockerTipCardView.setVisibility(8);
      }
    });
  }

  /**
   * Releases the target's view references and this binding's listeners, throwing
   * IllegalStateException if called again after target5 has been cleared.
   */
  @Override
  public void unbind() {
    WelvilinNewPlayerAudioView target = this.target5;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared right after the check, so any later call fails fast at the check above.
    this.target5 = null;

    target.imageBack = null;
    target.mediaRoute = null;
    target.agjust = null;
    target.sleepTimeView = null;
    target.moreInfo = null;
    target.btnPlay = null;
    target.loadingProgress = null;
    target.btnFastBack = null;
    target.btnFastForward = null;
    target.btnPlaylist = null;
    target.episodeCoverLayout = null;
    target.episodeCover = null;
    target.episodeTitle = null;
    target.channelTitle = null;
    target.episodeTimeBar = null;
    target.bgLayoutView = null;
    target.revealBackgroundView = null;
    target.sleepTime = null;
    target.mAdvanceControlLayout = null;
    target.mEpisodeStartTime = null;
    target.mEpisodeEndTime = null;
    target.mVolumeBoost = null;
    target.mPreEpisode = null;
    target.mNextEpisode = null;
    target.mPlayerSpeed = null;
    target.mHeadContentFrameLayout = null;
    target.downloadBtn = null;
    target.favBtnImageAnim = null;
    target.favBtnImage = null;
    target.favCountText = null;
    target.favCountTextView = null;
    target.commentBtnText = null;
    target.commentBtnTextView = null;
    target.lockerTipCardView = null;
    target.customPlaylistImage = null;
    target.playerActionbar = null;
    target.actionBarCoverContainer = null;
    target.actionBarCoverView = null;
    target.adContainer = null;
    target.adCoverBackground = null;
    target.adViewContainer = null;
    target.animationContainerView = null;
    target.animationImageView = null;
    target.titleViewContainer = null;
    target.promotionRootView = null;
    target.promotionContainer = null;
    target.accountNameView = null;
    target.promotionCloseView = null;
    target.contentImageViewContainer = null;
    target.contentImageView = null;
    target.contentView = null;
    target.promotionActionButton = null;
    target.accountIcon = null;
    target.accountBgView = null;

    // Listeners are removed through this binding's own fields because the target's copies were
    // just nulled. Each view has only the listener kinds it received in the constructor cleared,
    // for example the long-click listener alone for sleepTimeView.
    imageBack.setOnClickListener(null);
    imageBack = null;
    agjust.setOnClickListener(null);
    agjust = null;
    sleepTimeView.setOnLongClickListener(null);
    sleepTimeView = null;
    btnFastBack.setOnClickListener(null);
    btnFastBack.setOnLongClickListener(null);
    btnFastBack = null;
    btnFastForward.setOnClickListener(null);
    btnFastForward.setOnLongClickListener(null);
    btnFastForward = null;
    btnPlaylist.setOnLongClickListener(null);
    btnPlaylist = null;
    episodeTitle.setOnClickListener(null);
    episodeTitle = null;
    mAdvanceControlLayout.setOnClickListener(null);
    mAdvanceControlLayout = null;
    mVolumeBoost.setOnClickListener(null);
    mVolumeBoost = null;
    mPreEpisode.setOnClickListener(null);
    mPreEpisode = null;
    mNextEpisode.setOnClickListener(null);
    mNextEpisode = null;
    mPlayerSpeed.setOnClickListener(null);
    mPlayerSpeed = null;
    mHeadContentFrameLayout.setOnClickListener(null);
    mHeadContentFrameLayout = null;
    actionBarCoverContainer.setOnClickListener(null);
    actionBarCoverContainer = null;
    lockerTipEnableButton.setOnClickListener(null);
    lockerTipEnableButton = null;
    lockerTipCloseButton.setOnClickListener(null);
    lockerTipCloseButton = null;

    // Runs last, after this class has dropped its references, so the parent releases the fields it
    // bound in super(target, source).
    super.unbind();
  }
}
